/*
 * A screen titled 审核中 that shows the company passed in the launch extras and offers two actions.
 * companyName and telephone are read in initView, and initData turns the name into the header
 * text. Contacting the admin calls the passed telephone if there is one; otherwise it hands off to
 * UIHelper.callCustomerService. Exiting opens LoginActivity.
 */
package com.sylatia.revenue.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.ui.user.LoginActivity;

public class WaitingForApprovalActivity extends AppBaseActivity {

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.btn_contact_admin)
    Button btnContactAdmin;
    @BindView(R.id.tv_exit)
    TextView tvExit;

    private String companyName;
    private String telephone;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_waiting_for_approval);
        ButterKnife.bind(this);
        initHeader( "审核中");
        Bundle bundle  = getIntent().getExtras();
        if (bundle != null){
            // The default applies when the key is absent, so an intent with a telephone but no
            // name shows 加入【公司】.
            companyName = bundle.getString("companyName", "公司");
            telephone = bundle.getString("telephone");
        }

    }

    @Override
    protected void initData() {
        // Without extras companyName stays null, and an empty name also falls through, so both
        // cases show 公司数据异常.
        if ((companyName != null) && (StringUtils.isNotEmpty(companyName))){
            tvCompanyName.setText("加入【" + companyName + "】");
        }else {
            tvCompanyName.setText("公司数据异常");
        }
    }

    @Override
    protected void addEvent() {

    }


    @OnClick({R.id.btn_contact_admin, R.id.tv_exit})
    public void onViewClicked(View view) {
        // Both views share this handler, so the view id decides the action.
        switch (view.getId()) {
            case R.id.btn_contact_admin:
                contactAdmin();
                break;
            case R.id.tv_exit:
                exitLogin();
                break;
        }
    }


    //退出登录
    private void exitLogin() {
        UIHelper.startActivity(this, LoginActivity.class);
    }


    // 联系管理员

    private void contactAdmin() {

        // With no telephone extra, or an empty one, the request goes to customer service instead.
        if ((telephone != null) && StringUtils.isNotEmpty(telephone)) {
            Intent intent = new Intent();
            // ACTION_CALL dials at once and needs the CALL_PHONE permission; without it,
            // the dialer is opened with the number instead.
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + telephone));
            try {
                startActivity(intent);
            } catch (SecurityException e) {
                // Reuses the same intent and tel: URI and switches only the action.
                intent.setAction(Intent.ACTION_DIAL);
                startActivity(intent);
            }
        } else {
            UIHelper.callCustomerService(this);
        }

    }

}
