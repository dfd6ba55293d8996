/*
 * Scan-to-login screen: the scan button opens CaptureActivity under request code 1001, and the
 * returned "result" text is posted as scene_token to scan_login/ScanQrCode. A positive id in the
 * reply is stored in scanLoginId and swaps the scan button for the login and cancel buttons; the
 * login button posts that id to scan_login/ConfirmLogin and closes the screen on success. An id of
 * 0 or a failed request shows a toast and, when the scanned text starts with "http", offers to
 * open it in the system browser.
 */
package com.sylatia.revenue.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.ToastUtils;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码登录
 */
public class ScanLoginInfoActivity extends AppBaseActivity {

    @BindView(R.id.btn_login)
    Button btn_login;

    @BindView(R.id.btn_to_scan)
    Button btn_to_scan;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * 0 until a scan succeeds; doConfirmLogin and validateCanLogin act only on positive values, so
     * a negative id keeps the scan button showing.
     */
    private int scanLoginId;

    @OnClick({R.id.btn_to_scan})
    public void doScan() {
        startActivityForResult(new Intent(activity, CaptureActivity.class), 1001);
    }

    @OnClick({R.id.btn_login})
    public void doConfirmLogin() {

        // Does nothing until a scan has produced a positive id.
        if (scanLoginId > 0) {
            doConfirmLogin(scanLoginId);
        }
    }

    @OnClick({R.id.tv_cancel})
    public void doCancelLogin(){
        // The screen closes only after the user confirms.
        UIHelper.showConfirm(activity, "是否取消登录？", ()->{
            finish();
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_scan_login_info);
        ButterKnife.bind(this);
        initHeader(R.string.title_scan_tologin);
    }

    @Override
    protected void initData() {

    }

    private void doValidateQrCode(final String sceneToken) {

        // An empty scan result is rejected here without any request.
        if (StringUtils.isEmpty(sceneToken)) {
            ToastUtils.toast("扫描内容为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("scene_token", sceneToken);

        showProgress();
        // onComplete hides the progress shown just above.
        new NetRequestBizImpl().doPost(activity, "scan_login/ScanQrCode", params, new NetRequestCallBack() {

            @Override
            public void onSuccess(HaoResult result) {

                // A null result leaves scanLoginId and the buttons unchanged.
                if (result != null) {
                    //是否扫码成功
                    scanLoginId = result.findAsInt("id");

                    // An id of 0 counts as failure, and the scanned text is still offered to the
                    // browser if it looks like a web link.
                    if (scanLoginId==0) {
                        ToastUtils.toast("登录失败");
                        doOpenWebBrowser(sceneToken);
                    } else {
                        validateCanLogin();
                    }
                }
            }

            @Override
            public void onFail(ErrorBean ex) {

                ToastUtils.toast(ex.getMessage());
                doOpenWebBrowser(sceneToken);
            }

            @Override
            public void onComplete() {

                dismissProgress();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void validateCanLogin() {

        //验证该账号是否可以登陆并显示
        if (scanLoginId > 0 ) {
            //能登录,显示登录按钮
            btn_to_scan.setVisibility(View.GONE);
            btn_login.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            //否则显示继续扫码按钮
            btn_to_scan.setVisibility(View.VISIBLE);
            btn_login.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
        }
    }

    private void doOpenWebBrowser(final String sceneToken) {
        // Only text beginning with "http", which also covers "https", is offered to the browser;
        // any other text is dropped without a message.
        if (!sceneToken.startsWith("http")) {
            return;
        }

        UIHelper.showConfirm(activity, "是否打开浏览器", new UIHelper.onSureClickListener() {

            @Override
            public void onSureClick() {
                UIHelper.startSystemWebUrl(activity, sceneToken);
            }
        });
    }

    private void doConfirmLogin(int loginId) {
        Map<String, Object> params = new HashMap<>();
        params.put("scan_Login_id", loginId);

        showProgress();
        new NetRequestBizImpl().doPost(activity, "scan_login/ConfirmLogin", params, new NetRequestCallBack() {

            @Override
            public void onSuccess(HaoResult result) {

                ToastUtils.toast("登录成功");
                // The screen closes only after a confirmed login; on failure it stays open so the
                // login button can be pressed again.
                finish();
            }

            @Override
            public void onFail(ErrorBean ex) {

                ToastUtils.toast(ex.getMessage());
            }

            @Override
            public void onComplete() {

                dismissProgress();
            }
        });
    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed scans return here without effect.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {

            case 1001:

                // The scanner's text arrives in the "result" extra; a null intent is skipped.
                if (data != null) {
                    doValidateQrCode(data.getStringExtra("result"));
                }
                break;
        }
    }
}
