/*
 * A feedback screen where the user enters a phone, a name and the required content. doSave posts
 * these with the login's auth code, user id and email to "feedback/add" and closes the screen on
 * success. The phone field is prefilled from the logged-in user. Tapping the listed phone starts a
 * call, and a long press copies it. Views are bound by ButterKnife in initView, and initData
 * writes to et_phone, so it relies on that binding.
 */
package com.sylatia.revenue.ui;

import android.graphics.Paint;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.activity.BaseActivity;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SuggestActivity extends BaseActivity
{

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    Boolean hasPermission;
    private static final int REQUEST_PERMISSION = 0;

    @Override
    protected void initView()
    {
        // ButterKnife.bind looks views up in the current content, so it must follow
        // setContentView.
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        // Underlines both contact texts, which also carry click handlers.
        tv_qq.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick({R.id.btn_save})
    public void doSave()
    {
        // Only the content is required; an empty phone or name is still sent as an empty string.
        if(StringUtils.isEmpty(et_content.getText().toString())){
            ToastUtils.toast("请填写您的宝贵意见");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("telephone", et_phone.getText().toString());
        params.put("name", et_name.getText().toString());
        params.put("content", et_content.getText().toString());
        // The auth code comes from the app context; salesid and email are read from the logged-in
        // user.
        params.put("authcode", AppContext.getInstance().getAuthCode());
        params.put("salesid",AppContext.getInstance().getLoginUser().getId());
        params.put("email",AppContext.getInstance().getLoginUser().getEmail());

        // The progress indicator is hidden only in onComplete, not in the success or failure
        // branches.
        showProgress();
        new NetRequestBizImpl().doPost(activity, "feedback/add", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                // On success the screen closes; on failure it stays open with the server's
                // message, so the text can be sent again.
                ToastUtils.toast("提交成功");
                finish();
            }

            @Override
            public void onFail(ErrorBean bean) {
                ToastUtils.toast(bean.getMessage());
            }

            @Override
            public void onComplete() {
                dismissProgress();
            }
        });
    }

    @OnClick({R.id.tv_qq})
    public void clickQQ()
    {


    }

    @OnClick(R.id.tv_phone)
    public void clickPhone()
    {

        // The number dialed is whatever text tv_phone shows.
        String telephone = tv_phone.getText().toString();
        UIHelper.callPhoneStartActivity(activity, telephone);

    }

    @OnLongClick(R.id.tv_phone)
    public boolean longClickPhone()
    {

        UIHelper.doCopy(activity, tv_phone.getText().toString());
        ToastUtils.toast("手机号码已复制");
        // Returning true consumes the long press, so the click handler does not also start a call.
        return true;
    }

    @OnClick(R.id.ivbtn_left)
    public void goBack()
    {
        finish();
    }

    @Override
    protected void cancelRequest()
    {

    }

    @Override
    protected void initData() {
        hasPermission = false;

        // The phone is prefilled only for a logged-in user with a non-empty phone; otherwise the
        // field keeps its layout text.
        if(AppContext.getInstance().isAlreadyLogin()){

            String phone = AppContext.getInstance().getLoginUser().getPhone();
            if(StringUtils.isNotEmpty(phone)){
                et_phone.setText(phone);
            }
        }
    }

    @Override
    protected void addEvent() {

    }
}
