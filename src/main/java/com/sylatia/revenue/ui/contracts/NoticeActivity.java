/*
 * Loads a notice page from the intent's URL into a JavaScript-enabled WebView, puts the intent's
 * title in the header, and shares that same title and URL when the header's right icon is tapped.
 */
package com.sylatia.revenue.ui.contracts;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.widget.ShareView;

/**
 * Shows a contract's payable or dunning notice page ("KEY_WEB_VIEW_URL", "title") and shares it.
 */
public class NoticeActivity extends AppBaseActivity {

    /**
     * Kept for share(), which reuses the loaded address and the title.
     */
    private String url;
    private String title;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_notice);
        // Binding runs after setContentView so the iv_right click handler can find its view.
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("KEY_WEB_VIEW_URL");
        title = getIntent().getStringExtra("title");
        initHeader(title);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void addEvent() {
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.iv_right)
    public void share() {
        ShareView shareView = new ShareView(activity);
        shareView.setTitle(title);
        // If the title extra is absent, string concatenation appends the text null to the fixed
        // prompt.
        shareView.setContent("请点击查看" + title);
        shareView.setTargetUrl(url);
        shareView.show();
    }
}
