/*
 * Screen offering to turn on the payable feature. The "not needed" button simply finishes. The
 * "open now" button saves a flag, switches AppContext to the receive-and-pay client type, and
 * sends a view-change event only in demo mode. It then finishes the screen a short moment later.
 */
package com.sylatia.revenue.ui.user;

import android.os.Handler;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.MainEvent;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.Storage;

public class OpenPayableActivity extends AppBaseActivity {
    @Override
    protected void initData() {

    }

    @Override
    protected void addEvent() {

    }

    @OnClick(R.id.tv_no_essential)
    public void back() {
        AppManager.getInstance().finishActivity();
    }

    @OnClick(R.id.tv_open_now)
    public void openNow() {
        // Saves HAS_CHANGED_VIEW as 1 in Storage, alongside the client type change on the next
        // line.
        Storage.saveInt("HAS_CHANGED_VIEW", 1);
        AppContext.getInstance().setClientType(Config.RECEIVE_AND_PAY);
        // 代表示演示使用
        if ("TARGET_DEMO_USE".equals(Storage.getString("ACTION_TARGET"))) {
            GlobalEventBus.sendMessage(IntentConfig.MSG_WHAT_CHANGE_VIEW_STATUS,
                    MainEvent.class.getName());
        }

        // 退出界面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppManager.getInstance().finishActivity();
            }
        }, 100);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_open_payable);
        ButterKnife.bind(this);
        initHeader("开启应付功能");

    }
}
