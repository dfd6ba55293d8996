/*
 * Builds the account-security screen: the phone and password rows, third-party login binding for
 * the types "2", "4" and "7", data clearing and account deletion. Each onResume redraws the phone
 * rows from the logged-in user with validateUser, then calls loadUnionList, which resets the three
 * binding rows through addOriginalEvent and re-marks whichever types the server lists as bound.
 * Binding goes out through UMShareAPI OAuth and comes back in onBindSuccess, which posts the uid
 * and reloads the list. Unbinding needs an SMS code sent to the user's phone, with a countdown
 * held in countTimer.
 */
package com.sylatia.revenue.ui.user;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.JYSAuthListener;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.presenter.ValidateCodeHelper;
import com.sylatia.revenue.data.remote.UserDataSource;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.CountTimer;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.ActionSheetDialog;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the IView for this screen, but only showFail does anything; the progress hooks are
 * empty, and the screen uses showProgress and dismissProgress directly instead.
 */
public class AccountSafeActivity extends AppBaseActivity implements
        IView, AuthInterface {

    @BindView(R.id.rl_bind_phone)
    RelativeLayout rl_bind_phone;
    @BindView(R.id.rl_modify_pwd)
    RelativeLayout rl_modify_pwd;
    @BindView(R.id.tv_account_info)
    TextView tv_account_info;
    @BindView(R.id.rl_change_phone)
    RelativeLayout rl_change_phone;

    @BindView(R.id.tv_off_weichat)
    TextView tv_off_weichat;
    @BindView(R.id.tv_off_qq)
    TextView tv_off_qq;

    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.rl_qq)
    RelativeLayout rl_qq;
    @BindView(R.id.rl_mp)
    RelativeLayout rl_mp;
    @BindView(R.id.tv_mp)
    TextView tv_mp;
    @BindView(R.id.rl_delete_account)
    RelativeLayout rl_delete_account;
    @BindView(R.id.rl_clear_data)
    RelativeLayout rl_clear_data;

    /**
     * Holds the unionToken of a bound type "4" account and is "" otherwise; BindClickListener
     * reads it to choose between prompting a follow and starting OAuth for type "7".
     */
    private String mWeChatToken = "";
    /**
     * Set from the "uid" entry of the last successful OAuth result, just before it is sent to the
     * bind request.
     */
    private String mUnionid = "";

    @Override
    protected void addEvent() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.rl_clear_data)
    public void toCleanData() {

        // The two sure-listeners do the actual clearing, and the two click listeners wrap them in
        // a second confirmation. Nothing is shown until the VIP check below passes.
        UIHelper.onSureClickListener listener = () -> {
            UserDataSource.getInstance().cleanData(activity, User.CLEAN_DATA_ALL);
            HaoUiUtil.showLogoutDialog(activity, "重新登录", "数据已清除，请重新登录");
        };
        UIHelper.onSureClickListener listener1 = () -> {
            UserDataSource.getInstance().cleanData(activity, User.CLEAN_DATA_WITHOUT_CUSTOMER);
            HaoUiUtil.showLogoutDialog(activity, "重新登录", "数据已清除，请重新登录");
        };
        View.OnClickListener listener2 = (view) -> {

            UIHelper.showConfirm(getCurrentActivity(),

                    "清除数据", "将清除当前账号下所有数据，数据清除不可恢复，请再次确认", "点错了", "确认清除", listener);

        };
        View.OnClickListener listener3 = (view) -> {

            UIHelper.showConfirm(getCurrentActivity(),

                    "清除数据", "将清除当前账号下所有数据，仅保留客户数据，数据清除不可恢复，请再次确认", "点错了", "确认清除", listener1);

        };

        // Non-VIP companies see the VIP prompt and stop here, so neither clearing option is
        // reachable for them.
        if (!AppContext.getInstance().checkCompanyIsVip()) {
            HaoUiUtil.showVIPConfirm(activity);
            return;
        }

        // The first sheet option leads to CLEAN_DATA_ALL, the second to
        // CLEAN_DATA_WITHOUT_CUSTOMER. Either path ends in a dialog that asks the user to log in
        // again.
        ActionSheetDialog.showSheet(activity,
                "清除所有数据（含客户数据）", "清除除客户外所有数据",
                listener2, listener3);

    }

    @OnClick(R.id.rl_delete_account)
    public void toDeleteAccount() {

        // A logged-in phone in this fixed list gets the "internal account" toast and never sees
        // the delete dialog.
        List<String> testPhones=new ArrayList<>();
        testPhones.add("13800138000");
        testPhones.add("13900000001");
        testPhones.add("13900000002");
        testPhones.add("13900000003");
        if (testPhones.contains(AppContext.getInstance().getLoginUser().getPhone())) {
            ToastUtils.toast("该账号为内部账号，不可注销");
            return;
        }
        final MaterialDialog dialog = UIHelper.showAlertDialog(activity, "注销账号将导致所有数据丢失并不可恢复，请再次确认？");
        dialog.setPositiveButton("确认注销", (view) -> {

            // Runs banUser, then dismisses the dialog, then logs out, all inside the positive
            // button; the negative button only dismisses.
            UserDataSource.getInstance().banUser(activity);
            dialog.dismiss();
            AppContext.getInstance().logout(activity);
        });
        dialog.setNegativeButton("点错了", (view) -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    @OnClick(R.id.rl_bind_phone)
    public void toBindPhone() {

        User user = AppContext.getInstance().getLoginUser();

        // Does nothing if no one is logged in or the user already has a phone. validateUser hides
        // this row in both of those cases anyway.
        if (AppContext.getInstance().isAlreadyLogin()) {

            if (StringUtils.isEmpty(user.getPhone())) {
                UIHelper.startActivity(this, BindPhoneActivity.class, "bindfrommine");
            }
        }


    }

    @OnClick(R.id.rl_modify_pwd)
    public void toModifyPwd() {
        UIHelper.startActivity(this, ForgetPwdActivity.class, "ACTION_EDIT");
    }

    @OnClick(R.id.rl_change_phone)
    public void toChangePhone() {
        UIHelper.startActivity(this, BindPhoneActivity.class, "change");
    }


    /**
     * ButterKnife.bind must come after setContentView so the bound ids exist in the inflated
     * layout.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_safe);
        ButterKnife.bind(this);
        initHeader(R.string.title_account_safe);
        // Writes 1 under this key each time the view is built.
        Storage.saveInt("HAS_CHECK_BIND_THIRD_ACCOUNT", 1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both run on every resume, so the screen reflects changes made in BindPhoneActivity or
        // ForgetPwdActivity, or by an unbind, when the user returns.
        validateUser();

        loadUnionList();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void startProgress(String... initText) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * One listener instance is shared by every OAuth request and every deleteOauth call this
     * screen makes.
     */
    private JYSAuthListener umAuthListener = new JYSAuthListener();

    /**
     * On success the list is reloaded. loadUnionList shows progress again, and onComplete
     * dismisses it.
     */
    @Override
    public void onBindSuccess(String unionType, Map<String, String> mapInfo) {
        showProgress();
        // A missing "uid" goes through StringUtils.toString rather than straight into the request.
        mUnionid = StringUtils.toString(mapInfo.get("uid"));
        NetRequestCallBack callBack = new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {

                loadUnionList();
            }

            @Override
            public void onFail(ErrorBean error) {
                dismissProgress();
                ToastUtils.toast(error.getMessage());
            }

            @Override
            public void onComplete() {
                dismissProgress();
            }
        };
        UserDataSource.getInstance().doBindUnionLogin(activity, unionType, mUnionid,
                callBack);

    }

    private void validateUser() {
        User user = AppContext.getInstance().getLoginUser();
        // Cleared first so that a logged-in user with no phone and a stored UNION_TYPE other than
        // "2" or "4" is left with empty text.
        tv_account_info.setText("");
        if (AppContext.getInstance().isAlreadyLogin()) {

            // An account with no phone has no password to modify or phone to change, so only the
            // bind row is shown.
            if (StringUtils.isEmpty(user.getPhone())) {
                rl_bind_phone.setVisibility(View.VISIBLE);
                rl_modify_pwd.setVisibility(View.GONE);
                rl_change_phone.setVisibility(View.GONE);
                // Only "2" and "4" get a label here; any other stored value leaves tv_account_info
                // empty.
                String unionType = Storage.getString("UNION_TYPE");
                if ("2".equals(unionType)) {
                    tv_account_info.setText("QQ联合登录");
                } else if ("4".equals(unionType)) {
                    tv_account_info.setText("微信联合登录");
                }

            } else {
                tv_account_info.setText(user.getPhone());
                rl_bind_phone.setVisibility(View.GONE);
                rl_modify_pwd.setVisibility(View.VISIBLE);
                rl_change_phone.setVisibility(View.VISIBLE);
            }

        } else {
            tv_account_info.setText("当前未登录");
            rl_change_phone.setVisibility(View.GONE);
            rl_bind_phone.setVisibility(View.GONE);
            rl_modify_pwd.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler for an unbound row; addOriginalEvent installs one per type, and setThirdView
     * replaces the QQ and WeChat ones once those are bound.
     */
    private class BindClickListener implements View.OnClickListener {
        private String mSubUnionType;

        public BindClickListener(String type) {
            mSubUnionType = type;
        }

        @Override
        public void onClick(View v) {
            // Every branch except the type "7" case with a non-empty mWeChatToken starts OAuth for
            // the stored type.
            switch (mSubUnionType) {
                case "2"://QQ登陆
                    bindThirdPlatform(mSubUnionType);
                    break;
                case "4"://微信登陆
                    bindThirdPlatform(mSubUnionType);
                    break;
                case "7"://微信公众号
                    // A non-empty token means the type "4" row is bound, so the user is asked to
                    // follow the public account instead.
                    if (StringUtils.isNotEmpty(mWeChatToken)) {
                        alertFollowMP();
                    } else {
                        bindThirdPlatform(mSubUnionType);
                    }
                    break;
                default:
                    bindThirdPlatform(mSubUnionType);
                    break;
            }
        }
    }

    private void alertFollowMP() {
        String weChatId = "记应收";
        // The message tells the user the account name has been copied; the copy itself happens
        // only after the user confirms and the delay below runs.
        String message = String.format("请在微信中粘贴并搜索\"%1$s\"\n(已复制到剪贴板)进行关注", weChatId);
        UIHelper.showConfirm(activity, "绑定公众号", message, "稍后再说", "打开微信", new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
                // The clipboard copy and the WeChat launch run 2000 ms later on the main thread,
                // while the toast below appears at once, so the user reads it before leaving the
                // app.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UIHelper.copyToClipBoard(activity, weChatId);
                        UIHelper.startWeChat(activity);
                    }
                }, 2000);
                Toast.makeText(getCurrentActivity(), "已复制微信号，正在打开微信，请在微信中直接粘贴搜索记应收公众号进行关注...", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void bindThirdPlatform(String mSubUnionType) {
        // Writes "TARGET_FREE_UES" under "ACTION_TARGET" before the OAuth flow starts.
        Storage.saveString("ACTION_TARGET", "TARGET_FREE_UES");
        // Hands this activity to the shared listener before the request starts, so the OAuth
        // result has an activity to report back to.
        umAuthListener.setActivity(this);
        UMShareAPI.get(this).doOauthVerify(activity, JYSAuthListener.getShareMedia(mSubUnionType), umAuthListener);
    }

    /**
     * 还原初始状态
     */
    private void addOriginalEvent() {

        // Puts every row back to unbound text, color and click handler, so a type the server no
        // longer lists shows as unbound after the reload.
        tv_off_qq.setText("绑定后可QQ一键登录");
        tv_off_qq.setTextColor(getColor(com.sylatia.haoxilib.R.color.header_color));
        rl_qq.setOnClickListener(new BindClickListener("2"));

        // Cleared here so a WeChat account that has been unbound no longer steers type "7" clicks
        // into the follow prompt.
        mWeChatToken = "";
        tv_off_weichat.setText("绑定后可微信一键登录");
        tv_off_weichat.setTextColor(getColor(com.sylatia.haoxilib.R.color.header_color));
        rl_wechat.setOnClickListener(new BindClickListener("4"));

        tv_mp.setText(R.string.text_bind_mp);
        tv_mp.setTextColor(getColor(com.sylatia.haoxilib.R.color.header_color));
        rl_mp.setOnClickListener(new BindClickListener("7"));
    }

    /**
     * 绑定的第三方平台列表
     */
    private void loadUnionList() {
        // The reset runs before the request, so a null, empty or failed response leaves all three
        // rows in the unbound state.
        showProgress();
        addOriginalEvent();
        UserDataSource.getInstance().loadUnionLoginList(activity, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {

                if (result == null) {
                    return;
                }
                // A missing list returns early; onComplete still dismisses the progress.
                ArrayList<HaoResult> results = (ArrayList<HaoResult>) result.findAsList("results>");
                if (results == null || results.size() == 0) {
                    return;
                }
                for (HaoResult tempResult : results) {
                    int unionType = tempResult.findAsInt("unionType");
                    String unionToken = tempResult.findAsString("unionToken");
                    // The int type is turned into a string only to pick the switch case in
                    // setThirdView. For example, 4 becomes "4", and the int is still passed along
                    // for the unbind request.
                    final String unionTypeKey = "" + unionType;
                    setThirdView(unionTypeKey, unionType, unionToken);
                }

            }

            @Override
            public void onFail(ErrorBean error) {
                ToastUtils.toast(error.getMessage());
            }

            @Override
            public void onComplete() {
                dismissProgress();
            }
        });
    }

    /**
     * Types other than "2", "4" and "7" are ignored, which leaves their rows as addOriginalEvent
     * set them.
     */
    private void setThirdView(String unionTypeKey, int unionType, String unionToken) {
        switch (unionTypeKey) {
            case "2"://QQ登陆

                tv_off_qq.setText("已绑定");
                tv_off_qq.setTextColor(getColor(com.sylatia.haoxilib.R.color.text_color2));
                rl_qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doOffBind("QQ", unionType, unionToken);
                    }
                });
                break;
            case "4"://微信登陆
                tv_off_weichat.setText("已绑定");
                tv_off_weichat.setTextColor(getColor(com.sylatia.haoxilib.R.color.text_color2));
                rl_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doOffBind("微信", unionType, unionToken);
                    }
                });

                // Recorded so a later type "7" click knows WeChat is bound.
                mWeChatToken = unionToken;
                break;
            case "7"://微信公众号
                tv_mp.setText("已关注");
                // Removing the listener makes the followed row inert; the row's text color is not
                // changed here.
                rl_mp.setOnClickListener(null);
                break;
        }
    }

    /**
     * At most one countdown is kept; initTimer replaces it and stopTimer cancels it.
     */
    private CountTimer countTimer;

    private void initTimer(TextView btn) {
        // Cancelling first means that tapping send again restarts the count instead of running two
        // timers on the same button.
        stopTimer();
        // A 60000 ms countdown that ticks every 1000 ms, which makes 60 ticks.
        countTimer = new CountTimer(getCurrentActivity(), 60000, 1000);
        countTimer.setBtn(btn);
        countTimer.start();

    }

    /**
     * Cancels but keeps the reference, so a later initTimer or a second dismiss cancels the same
     * timer again harmlessly.
     */
    private void stopTimer() {
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    /**
     * Shows a dialog that sends an SMS code, type 3, to the user's phone and then submits that
     * code with unionType to unbind. The countdown starts only after the code request calls back.
     */
    private void doOffBind(String thirdName, int unionType, String unionToken) {

        View dialogView = getLayoutInflater().inflate(R.layout.layout_off_bind, null);
        TextView tv_text = (TextView) dialogView.findViewById(R.id.tv_text);
        EditText et_code = (EditText) dialogView.findViewById(R.id.et_code);
        TextView tv_send = (TextView) dialogView.findViewById(R.id.btn_send);
        String phone = AppContext.getInstance().getLoginUser().getPhone();
        // The unbind code goes to the phone, so a QQ or WeChat login with no phone cannot unbind.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.toast("请先绑定手机号");
            return;
        }

        // "解绑" plus a two-character name ("QQ" or "微信") plus the fixed prefix puts the phone at
        // index 13. For an 11-digit phone, the values passed are 13 and 25.
        tv_text.setText(StringUtils.getSpannableStringNew("解绑" + thirdName + "需要给您的手机号：" + phone + "\n发送验证码，请点击发送验证码。", getColor(com.sylatia.haoxilib.R.color.header_color), 13, phone.length() + 14));

        tv_send.setOnClickListener(view ->
                //获取验证码
                new ValidateCodeHelper(this).doGetValidateCode(phone, 3, phone1 -> initTimer(tv_send))
        );

        // The dialog has an empty title; all of its content comes from dialogView.
        MaterialDialog materialDialog = UIHelper.showMaterialDialog(activity, "", dialogView);

        materialDialog.setNegativeButton("取消", (view -> {
            materialDialog.dismiss();
        }));

        materialDialog.setPositiveButton("确定", view -> {

            // Only an empty field is rejected before sending; the code is trimmed when it is
            // passed to the request.
            if (StringUtils.isEmpty(et_code.getText().toString())) {
                ToastUtils.toast("请填写验证码");
                return;
            }

            // onComplete dismisses the progress whether the unbind succeeds or fails; only success
            // closes the dialog and reloads the list.
            showProgress();

            UserDataSource.getInstance().doOffUnionLogin(activity,
                    unionType, et_code.getText().toString().trim(), new NetRequestCallBack() {
                        @Override
                        public void onSuccess(HaoResult result) {
                            // Local OAuth for unionType is deleted on both success and failure of
                            // the unbind request.
                            UMShareAPI.get(activity).deleteOauth(activity, JYSAuthListener.getShareMedia("" + unionType), umAuthListener);
                            ToastUtils.toast("解绑成功");
                            materialDialog.dismiss();
                            loadUnionList();

                        }

                        @Override
                        public void onFail(ErrorBean error) {
                            UMShareAPI.get(activity).deleteOauth(activity, JYSAuthListener.getShareMedia("" + unionType), umAuthListener);
                            ToastUtils.toast(error.getMessage());

                        }

                        @Override
                        public void onComplete() {
                            dismissProgress();
                        }
                    });

        });

        // Closing the dialog by any route stops the countdown, so it never keeps running against a
        // button that is no longer shown.
        materialDialog.setOnDismissListener((DialogInterface dialogInterface1) ->
                stopTimer());

        materialDialog.show();
    }


}
