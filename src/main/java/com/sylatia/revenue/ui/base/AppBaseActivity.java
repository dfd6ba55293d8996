/*
 * Base activity for the app's screens. On create it colors the status bar with the header color,
 * and initView registers the activity with EventBus. The initHeader overloads wire the shared
 * header widgets: the title, the left back button and the right button. Each resume may show the
 * praise window, reports the page to the analytics agent, sends a device update message and
 * prompts a VIP purchase for users without that privilege; onPause closes the analytics page. It
 * also provides status-bar padding helpers, a one-time guide image overlay remembered in
 * preferences, a title-bar double-tap detector and soft-keyboard helpers.
 */
package com.sylatia.revenue.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.activity.BaseActivity;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.JYSShareListener;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.BaseEventClass;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.MyPreferences;
import com.sylatia.revenue.utils.StatusBarCompat;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity公共类
 *
 */
public abstract class AppBaseActivity extends BaseActivity {

    /**
     * A value of 0 means no guide image, so addGuideImage adds an overlay only after a subclass
     * has called setGuideResId.
     */
    private int guideResourceId = 0;

    /**
     * Handed to the praise window opened by validateShowShareView.
     */
    private UMShareListener umShareListener = new JYSShareListener();

    protected TextView tv_title;//默认公共标题
    protected Button ivbtn_left;//默认公共左边 返回按钮
    protected Button btn_right;//默认公共右边按钮

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {

        // Looks up the platform dimen by name; if it were absent, getIdentifier returns 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public void setViewPaddingTop(View mView,int top){
        if (mView == null) {
            return;
        }

        // Only the top padding is replaced; the other three sides keep the values from the layout.
        mView.setPadding(mView.getPaddingLeft(), top,
                mView.getPaddingRight(), mView.getPaddingBottom());
    }

    public void setRootViewPaddingStatusBarHeight(){

        int top=getStatusBarHeight(activity);
        // The root must be a LinearLayout with the id mScrollView; without it, no padding is
        // applied.
        LinearLayout mRootView = findViewById(R.id.mScrollView);

        if(mRootView == null){
            return;
        }

        setViewPaddingTop(mRootView,top);
    }

    protected void setTranslucentStatusBar() {
        Window window = getWindow();
        // 设置沉浸式状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setRootViewPaddingStatusBarHeight();

        // Clearing the translucent flags while keeping the layout-fullscreen flags lets content
        // draw under the bars while the window paints its own transparent bar colors.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        // 设置导航栏颜色
        window.setNavigationBarColor(Color.TRANSPARENT);
        setRootViewPaddingStatusBarHeight();
    }

    protected void setStatusBar() {

        int mStatusBarColor=getResources().getColor(com.sylatia.haoxilib.R.color.header_color);
        // Runs from onCreate, so every screen gets the header color unless a subclass later
        // applies setTranslucentStatusBar.
        StatusBarUtil.setColor(this, mStatusBarColor, 0);
    }


    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        // Subclasses that override initView must call super to receive EventBus events.
        EventBus.getDefault().register(this);//初始化EventBus
    }


    /**
     * The message carries only the type's int value in what; the receiver is named by the class's
     * fully qualified name.
     */
    protected void sendMessage(BaseEventClass.MessageType msgType,Class clazz){
        Message message = new Message();
        message.what = msgType.getValue();
        GlobalEventBus.sendMessage(message,clazz.getName());
    }

    protected void handleMessage(Message message){
        // Only MSG_KILL_YOURSELF is acted on, which lets one screen close another through
        // sendMessage; other types are ignored.
        switch (BaseEventClass.MessageType.getMessageType(message.what)){
            case MSG_KILL_YOURSELF:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //重置MaterialDialog
        MaterialDialog.clear();

        setStatusBar();
    }


    /**
     * 添加标题双击事件
     *
     * @param listener
     */
    protected void setTopDoubleClick(final OnDoubleClickListener listener) {

        // Taps alternate through doubleFlag: the first tap stores startTime and the second
        // measures the gap, then resets. For example, taps at 0 and 250 ms fire the listener; taps
        // at 0 and 350 ms do not, and the next tap starts a new pair.
        findViewById(R.id.rl_top).setOnClickListener((v)->{
                if (doubleFlag) {
                    startTime = System.currentTimeMillis();
                    doubleFlag = false;
                } else if (!doubleFlag) {
                    endTime = System.currentTimeMillis();
                    if (endTime - startTime < 300L) {
                        listener.onDoubleClick();
                    }
                    startTime = 0;
                    endTime = 0;
                    doubleFlag = true;
                }
            });
    }

    protected MaterialDialog showFailMsg(String msg) {

        // The confirm handler does nothing; the caller gets the dialog back to keep or dismiss.
        return UIHelper.showAlert(this, msg, new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
            }
        });

    }

    protected void initHeader(int titleResId, View.OnClickListener leftClick) {

        // This assigns a local variable, not the protected tv_title field, so the field stays
        // unset for this overload.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(titleResId);

        findViewById(R.id.ivbtn_left).setOnClickListener(leftClick);

        btn_right = (Button) findViewById(R.id.btn_right);
    }

    protected void initHeader(int titleResId) {

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(titleResId);

        initClickBack();

        btn_right = (Button) findViewById(R.id.btn_right);
    }

    protected void initHeader(int titleResId, int toolBarId, View.OnClickListener toolbarClick) {
        initHeader(getResources().getString(titleResId), toolBarId, toolbarClick);
    }

    protected void initHeader(String title) {
        initHeader(title, 0, null);
    }

    /**
     * The right button is hidden (INVISIBLE, so it keeps its space) unless both a string resource
     * id and a listener are given; for example, initHeader("Title") passes 0 and null.
     */
    protected void initHeader(String title, int toolBarId, View.OnClickListener toolbarClick) {

        tv_title = (TextView) findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(title);
        }

        initClickBack();

        btn_right = (Button) findViewById(R.id.btn_right);
        if (btn_right != null) {
            if (toolBarId == 0 || toolbarClick == null) {
                btn_right.setVisibility(View.INVISIBLE);
            } else {
                btn_right.setVisibility(View.VISIBLE);
                // toolBarId is a string resource id, applied through setText(int).
                btn_right.setText(toolBarId);
                btn_right.setOnClickListener(toolbarClick);
            }
        }

    }

    /**
     * Unlike the String overload, this one requires the title, left and right views to exist, and
     * it shows the right button whenever toolBarId is nonzero, even with a null rightClick.
     */
    protected void initHeader(int titleResId, int toolBarId, View.OnClickListener leftClick, View.OnClickListener rightClick) {

        findViewById(R.id.ivbtn_left).setOnClickListener(leftClick);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(titleResId);

        btn_right = (Button) findViewById(R.id.btn_right);
        if (toolBarId != 0) {
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setText(toolBarId);
            btn_right.setOnClickListener(rightClick);
        } else {
            btn_right.setVisibility(View.INVISIBLE);
        }


    }

    public void onClickBack(){
        // Hides the keyboard first so it does not stay open over the previous screen.
        hideSoftInput();
        finish();
    }

    public void initClickBack() {

        ivbtn_left = (Button) findViewById(R.id.ivbtn_left);

        // A layout without a back button is allowed.
        if(ivbtn_left == null){
            return;
        }

        ivbtn_left.setOnClickListener((v)->onClickBack());
    }


    /**
     * 添加向导效果图
     *
     * @param className
     */
    public void addGuideImage(final String className) {

        // The guide needs a view with the id my_content_view, a FrameLayout parent and a guide
        // resource; if any is missing, nothing is added.
        View contentView = getWindow().getDecorView().findViewById(R.id.my_content_view);
        if (contentView == null) return;
        // Once a class is guided, only the translucent flag is cleared; otherwise a full-screen
        // image covers the content until it is tapped, and the tap records className so the guide
        // never appears again.
        boolean isGuide = MyPreferences.activityIsGuided(this, className);
        if (isGuide) {
            clearFlagMain();
        } else {
            // The translucent status flag lets the guide extend under the status bar;
            // clearFlagMain removes it when the guide is dismissed.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewParent viewParent = contentView.getParent();
            if (viewParent instanceof FrameLayout) {
                final FrameLayout frameLayout = (FrameLayout) viewParent;
                if (guideResourceId != 0) {
                    final ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageResource(guideResourceId);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearFlagMain();
                            frameLayout.removeView(imageView);
                            MyPreferences.setIsGuided(getApplicationContext(), className);
                        }
                    });
                    frameLayout.addView(imageView);
                }

            }


        }


    }

    protected void clearFlagMain() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarCompat.compat(this);
    }


    /**
     * Empty hook for subclasses.
     */
    protected void doCameraPermission(){

    }

    /**
     * Empty hook for subclasses.
     */
    protected void initOperationButtons(){

    }

    protected void setGuideResId(int guideResId) {
        this.guideResourceId = guideResId;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Order: the default back handling, then onClickBack hides the keyboard and finishes, then
        // the cancelRequest hook, which is empty here.
        onClickBack();
        cancelRequest();
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    /**
     * Shared state for the double-tap detector in setTopDoubleClick.
     */
    public long startTime = 0;
    public long endTime = 0;
    public boolean doubleFlag = true;

    @Override
    protected void onResume() {
        super.onResume();

        validateShowShareView();

        Logger.d("注册友盟访问路径：" + this.getClass().getName());
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);

        // Runs on every resume, alongside the analytics page start.
        AppContext.sendUpdateDeviceMessage();

        if(!AppContext.getInstance().hasVipPrivilege()){
            AppContext.getInstance().showBuyVIPConfirm();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("结束友盟访问路径：" + this.getClass().getName());
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void cancelRequest() {

    }

    /**
     * Uses the decor view's window token, so it works whichever view has focus.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showSoftInput(EditText editText) {
        // The focus request and keyboard show run 100 ms later on the decor view's message queue,
        // not immediately.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    editText.requestFocus();
                    imm.showSoftInput(editText, 0);
                }
            }
        }, 100);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftInput();
    }

    private void validateShowShareView(){
        int useCount = AppContext.getInstance().getUsePercent();
        Logger.d("用了"+useCount+"次了");
        // The threshold is 20: a count of 19 shows nothing, while 20 or more shows the praise
        // window on every resume.
        if(useCount >= 20){
            AppContext.getInstance().showPraiseWindow(this,umShareListener);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share API so share flows started from this activity get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
