/*
 * Shows a full-screen splash that fades from half to full opacity over 1500 ms, then routes the
 * user once the fade ends. The route depends on the ACTION_TARGET string in Storage and the app's
 * auth code. For the free-use target it also depends on the logged-in user's company name and
 * phone. It leads to MainActivity, the guide, phone binding or company setup. The screen width is
 * recorded in AppContext first, and page start and end are reported to Umeng analytics on resume
 * and pause.
 */
package com.sylatia.revenue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.ScreenUtil;
import com.sylatia.revenue.utils.Storage;
import com.umeng.analytics.MobclickAgent;

public class LauncherActivity extends AppCompatActivity {

    private static final String TAG = "LauncherActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a static on AppContext at launch so later screens can read it.
        AppContext.screenWidth = ScreenUtil.getScreenWidth(this);
        // Window features must be requested before setContentView; after it the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = View.inflate(this, R.layout.activity_launcher, null);
        setContentView(view);

        //添加窗口渐变动画，1500毫秒
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.activity_welcome);

        // The background is a resource id chosen by AppContext, not one fixed in the layout.
        rl.setBackgroundResource(AppContext.getLauncherBackground());
        AlphaAnimation fadeIn = new AlphaAnimation(0.5f, 1.0f);
        fadeIn.setDuration(1500);
        view.startAnimation(fadeIn);
        // Only onAnimationEnd acts, so routing waits for the full 1500 ms fade.
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                validateLoginToPage();

            }
        });
    }

    // 跳转到引导页
    private void startToGuide() {
        // Finishes the splash so back navigation does not return to it.
        HaoUiUtil.goGuideActivity(this);
        finish();
    }
    // 进入主界面
    private void startMain(String actionTarget) {
        // Writes the target back under the same key it was read from, so the next launch takes the
        // same route.
        Storage.saveString("ACTION_TARGET", actionTarget);
        Logger.d("FunctionChoose", "clientType=" + AppContext.getInstance().getClientType());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    // 验证并跳转到对应的页面
    private void validateLoginToPage() {
        String actionTarget = Storage.getString("ACTION_TARGET");
        String authCode = AppContext.getInstance().getAuthCode();
        // Worked routes: "TARGET_DEMO_USE" with a non-empty auth code opens MainActivity, and with
        // an empty one the guide. "TARGET_FREE_UES" needs a login, an auth code and a company
        // name, then a phone; otherwise it goes to company setup or phone binding. Any other
        // stored value goes to the guide.
        switch (actionTarget) {
            case "TARGET_DEMO_USE":
            case "TARGET_OFFLINE_USE":
                if (StringUtils.isNotEmpty(authCode)) {
                    startMain(actionTarget);
                } else {
                    startToGuide();
                }
                break;
            case "TARGET_FREE_UES":

                if (AppContext.getInstance().isAlreadyLogin()) {
                    User user = AppContext.getInstance().getLoginUser();
                    if (!StringUtils.isEmpty(authCode) && !StringUtils.isEmpty(user.getCompanyName())) {

                        // 检查手机号
                        if (StringUtils.isEmpty(user.getPhone())) {
                            // Unlike startMain and startToGuide, this path and goSetCompany below
                            // do not call finish, so the splash stays in the back stack.
                            HaoUiUtil.goBindPhone(this);
                            return;
                        }
                        startMain(actionTarget);
                    } else {
                        HaoUiUtil.goSetCompany(this);
                    }
                } else {
                    startToGuide();
                }
                break;
            default:
                startToGuide();
                break;
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.d( "结束友盟访问路径：" + getClass().getName());
        // onPageEnd and onPageStart both use the class name, so each visible period is counted as
        // one page for this class.
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d( "注册友盟访问路径：" + getClass().getName());
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

}
