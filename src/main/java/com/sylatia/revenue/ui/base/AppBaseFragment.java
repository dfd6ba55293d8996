/*
 * Base fragment that provides header setup, a title-bar double-tap detector and analytics page
 * tracking. initView calls the initOperationButtons hook only when checkPrivilege returns false,
 * which happens only for an authenticated account that is not its own admin and whose role is
 * EMPLOYEE. onResume reports the page start, sends a device update and may prompt a VIP purchase.
 * onPause ends the page and closes any confirm dialog on the current context.
 */
package com.sylatia.revenue.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylatia.haoxilib.activity.BaseFragment;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.utils.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment公共类
 *
 */
public abstract class AppBaseFragment extends BaseFragment {


    protected TextView tv_title;//默认公共标题

    protected boolean checkPrivilege(){
		/*
		已认证帐号中非管理员且身份为员工时返回 false，其余情况返回 true
		 */
        User loginUser = AppContext.getInstance().getLoginUser();

        // getLoginUser must return a user here; accounts that are not authenticated pass straight
        // through.
        if(loginUser.getIsAuth() != 1){
            return true;
        }

        if(loginUser.getAdminUserId() == loginUser.getId()){
            return true;
        }

        // Only EMPLOYEE returns false; every other role falls through to true.
        switch (AppContext.getInstance().getUserRole()){
            case EMPLOYEE:
                return false;
        }

        return true;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // A true result returns early, so privileged users never reach initOperationButtons.
        if(checkPrivilege()){
            return;
        }

        initOperationButtons();
    }

    protected void initOperationButtons(){

    }

    protected void initHeader(View view,
                              int titleResId, boolean isLeft,
                              OnDoubleClickListener listener) {

        String title = getString(titleResId);
        initHeader(view, title, isLeft, listener);
    }

    protected void initHeader(View view, int titleResId, boolean isLeft, View.OnClickListener leftClickListener) {
        initHeader(view, titleResId, isLeft, leftClickListener, null);
    }

    protected void initHeader(View view,
                              int titleResId, boolean isLeft,
                              final View.OnClickListener leftClickListener,OnDoubleClickListener doubleClickListener) {

        // A null double-click listener leaves the title bar without a click handler.
        setTopDoubleClick(view, doubleClickListener);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(titleResId);

        View left = view.findViewById(R.id.ivbtn_left);

        // leftClickListener is called on every click without a null check; the wrapper hides the
        // keyboard first.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                leftClickListener.onClick(v);
            }
        });


        if (isLeft) {
            left.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the button's space, so the title layout can shift.
            left.setVisibility(View.GONE);
        }


    }

    protected void initHeader(View view,
                              String title, boolean isLeft,
                              OnDoubleClickListener listener) {
        setTopDoubleClick(view, listener);

        // Unlike the int overload, this one sets the field and tolerates a missing title, but it
        // still requires the left button view.
        tv_title = (TextView) view.findViewById(R.id.tv_title);

        if (tv_title != null) {
            tv_title.setText(title);
        }

        View left = view.findViewById(R.id.ivbtn_left);

        left.setOnClickListener((View v) -> {
            hideSoftInput();
            // Instead of a caller-supplied listener, the back button hides the keyboard and asks
            // AppManager to finish an activity.
            AppManager.getInstance().finishActivity();
        });


        if (isLeft) {
            left.setVisibility(View.VISIBLE);
        } else {
            left.setVisibility(View.GONE);
        }


    }

    /**
     * 添加标题双击事件
     *
     * @param view
     * @param listener
     */
    protected void setTopDoubleClick(View view, final OnDoubleClickListener listener) {

        if (listener != null) {
            view.findViewById(R.id.rl_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (doubleFlag) {
                        startTime = System.currentTimeMillis();
                        doubleFlag = false;
                    } else if (!doubleFlag) {
                        // These timestamps live in the public fields below, so each fragment
                        // instance keeps its own tap pair.
                        endTime = System.currentTimeMillis();
                        // The window here is 300 ms, the same as the activity's. Taps at 0 and
                        // 200 ms fire; 0 and 400 ms do not.
                        if (endTime - startTime < 300) {
                            listener.onDoubleClick();
                        }
                        startTime = 0;
                        endTime = 0;
                        doubleFlag = true;
                    }
                }
            });
        }


    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }

    public long startTime = 0;
    public long endTime = 0;
    public boolean doubleFlag = true;

    @Override
    public void onResume() {
        super.onResume();

        Logger.d("注册友盟访问路径：" + this.getClass().getName());
        MobclickAgent.onPageStart(getClass().getName());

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

        // Any confirm dialog shown on the current context is closed when the fragment pauses.
        UIHelper.closeConfirm(AppContext.getInstance().getCurrentContext());
    }

    public int getColor(int bgColor){
        // getActivity() is null when the fragment is detached, so this must only be called while
        // the fragment is attached.
        return getActivity().getColor(bgColor);
    }
}
