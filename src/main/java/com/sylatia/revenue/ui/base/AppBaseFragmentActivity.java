/*
 * Base for the app's fragment-hosting screens. initView applies the status bar style, and
 * initHeader wires the shared title bar. setTopDoubleClick turns two quick taps on the title bar
 * into a callback, and the remaining methods toggle the tab bar and close the keyboard. initHeader
 * looks up each title bar view by id and skips it when the layout lacks it.
 */
package com.sylatia.revenue.ui.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.sylatia.haoxilib.activity.BaseFragmentActivity;
import com.sylatia.revenue.R;
import com.sylatia.revenue.utils.StatusBarCompat;

/**
 * Fragment host of the app: the common title bar (tv_title, ivbtn_left, btn_right), the tab bar
 * (frame_tab) and the keyboard.
 */
public abstract class AppBaseFragmentActivity extends BaseFragmentActivity {
    protected TextView tv_title;
    protected Button btn_right;
    private long lastTitleClick;

    @Override
    protected void initView() {
        // Subclasses that override initView call super first, as ContractActivity does, so the
        // status bar is styled before their own setup.
        StatusBarCompat.compat(this);
    }

    protected void initHeader(int titleResId) {
        // Passes 0 and null, so the right button stays hidden.
        initHeader(getString(titleResId), 0, null);
    }

    /**
     * The right button shows only with both a text and a listener.
     */
    protected void initHeader(String title, int toolBarId, View.OnClickListener toolbarClick) {
        tv_title = findViewById(R.id.tv_title);
        if (tv_title != null) tv_title.setText(title);
        View back = findViewById(R.id.ivbtn_left);
        if (back != null) back.setOnClickListener(v -> {
            hideSoftInput();
            finish();
        });
        btn_right = findViewById(R.id.btn_right);
        if (btn_right != null) {
            if (toolBarId == 0 || toolbarClick == null) {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                btn_right.setVisibility(View.INVISIBLE);
            } else {
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setText(toolBarId);
                btn_right.setOnClickListener(toolbarClick);
            }
        }
    }

    /**
     * Two taps on the title bar (rl_top) within 300 ms call the listener.
     */
    protected void setTopDoubleClick(OnDoubleClickListener listener) {
        findViewById(R.id.rl_top).setOnClickListener(v -> {
            long now = System.currentTimeMillis();
            if (now - lastTitleClick < 300L) {
                // Resetting to 0 makes a third quick tap start a new pair: taps at 1000, 1200 and
                // 1400 ms fire once, since 1400 minus 0 exceeds 300.
                lastTitleClick = 0;
                listener.onDoubleClick();
            } else {
                lastTitleClick = now;
            }
        });
    }

    public void showTab() {
        // frame_tab and rl_top get no null check, so layouts that use these methods must contain
        // them.
        findViewById(R.id.frame_tab).setVisibility(View.VISIBLE);
    }

    public void hideTab() {
        findViewById(R.id.frame_tab).setVisibility(View.GONE);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }
}
