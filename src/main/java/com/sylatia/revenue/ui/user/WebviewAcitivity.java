/*
 * Shows a web page inside the app. initView inflates the layout, sets the header title from the
 * intent, configures the WebView and then loads the address passed in the intent. Titles reported
 * by the page replace the header text only when the intent gave no title. addEvent and initData do
 * nothing here.
 */
package com.sylatia.revenue.ui.user;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseActivity;

/**
 * Opens the page "DATA_TEXT" under the title "DATA_TITLE", or under the page's own title when none
 * is given.
 */
public class WebviewAcitivity extends AppBaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_webview);
        String title = getIntent().getStringExtra("DATA_TITLE");
        initHeader(StringUtils.isEmpty(title) ? "" : title);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page follows load in this same WebView.
        webView.setWebViewClient(new WebViewClient());
        if (StringUtils.isEmpty(title)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    tv_title.setText(pageTitle);
                }
            });
        }
        webView.loadUrl(getIntent().getStringExtra("DATA_TEXT"));
    }

    @Override
    protected void addEvent() {
    }

    @Override
    protected void initData() {
    }
}
