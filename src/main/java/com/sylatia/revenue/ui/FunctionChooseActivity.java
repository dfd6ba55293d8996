/*
 * Lets the user pick one of two modes, showing the choice by swapping the selected background
 * between the two layouts. On start it sends the chosen type to the server through
 * CompanyDatasource. On success it stores CURRENT_VIEW_USED and opens MainActivity, finishing this
 * screen. The back key is passed to a double-press exit helper.
 */
package com.sylatia.revenue.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.R;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.DoubleClickExitHelper;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;

public class FunctionChooseActivity extends AppBaseActivity {
    @BindView(R.id.rl_yingshou)
    RelativeLayout rl_yingshou;
    @BindView(R.id.rl_full)
    RelativeLayout rl_full;
    private DoubleClickExitHelper mDoubleClickExit;
    /**
     * 0 means nothing chosen; doSelectYingshou sets it to 1 and doSelectFull sets it to 2.
     */
    private int type;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_function_choose);
        // Binding must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        findViewById(R.id.ivbtn_left).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.tv_title)).setText("功能选择");
    }

    @Override
    protected void addEvent() {
        // onKeyDown uses this helper for the back key, so it must be created before any key
        // arrives.
        mDoubleClickExit = new DoubleClickExitHelper(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return mDoubleClickExit.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick(R.id.rl_yingshou)
    public void doSelectYingshou(){
        rl_yingshou.setBackgroundResource(R.drawable.function_choose_bg_selected);
        rl_full.setBackgroundResource(R.drawable.function_choose_bg);
        type=1;
    }

    @OnClick(R.id.rl_full)
    public void doSelectFull(){
        rl_yingshou.setBackgroundResource(R.drawable.function_choose_bg);
        rl_full.setBackgroundResource(R.drawable.function_choose_bg_selected);
        type=2;
    }

    @OnClick(R.id.btn_start)
    public void doStart(){
        // Start is refused until a layout has been tapped, because type keeps its initial 0 until
        // then.
        if(type==0){
            ToastUtils.toast("请选择功能");
            return;
        }
        // The progress indicator is dismissed in onComplete, not in the success or failure branch.
        showProgress();
        CompanyDatasource.getInstance().updateCompany(activity, type, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                // Type 2 stores 1 and type 1 stores 0, so the stored value does not equal the type
                // sent to the server.
                if(type==2){
                    Storage.saveInt("CURRENT_VIEW_USED", 1);
                }else{
                    Storage.saveInt("CURRENT_VIEW_USED", 0);
                }
                startActivity(new Intent(activity, MainActivity.class));
                finish();
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                // On failure the screen stays open with the current choice, so the user can press
                // start again.
                ToastUtils.toast(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                dismissProgress();
            }
        });
    }
}
