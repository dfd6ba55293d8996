/*
 * Shows the applicant's name and phone, offers one radio button per team role, and sends the
 * decision through CompanyDatasource. Agree sends status 1 with the checked role. Refuse asks for
 * confirmation, then sends status 2 with role 0. A success closes the screen, while a failure only
 * shows the error message.
 */
package com.sylatia.revenue.ui.team;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.ToastUtils;

/**
 * Answers one pending application ("DATA_ENTITY"): approve with the picked role (status 1) or
 * refuse it (status 2) through company_apply/update.
 */
public class TeamManageTreatmentActivity extends AppBaseActivity {

    private TeamMember member;
    private RadioGroup rg_role;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_team_manage_treatment);
        initHeader(R.string.title_team_manage);
        // The applicant must be passed as a serializable extra; without it the screen closes
        // before any view is filled.
        member = (TeamMember) getIntent().getSerializableExtra("DATA_ENTITY");
        if (member == null) {
            ToastUtils.toast(getString(R.string.data_exception));
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_name)).setText(member.getUserName());
        ((TextView) findViewById(R.id.tv_phone)).setText(member.getPhone());
        rg_role = findViewById(R.id.rg_role);
        // Each radio button's id is set to its role value, so getCheckedRadioButtonId later yields
        // the role value directly.
        for (TeamMember.TeamRole role : TeamMember.TeamRole.getRoles()) {
            RadioButton button = new RadioButton(this);
            button.setId(role.getValue());
            button.setText(role.getName());
            rg_role.addView(button);
        }
        // An existing positive role is preselected; a role of 0 or less falls back to the sales
        // role, so some button is always checked.
        rg_role.check(member.getUserRole() > 0 ? member.getUserRole() : TeamMember.TeamRole.ROLE_SALES.getValue());
    }

    @Override
    protected void addEvent() {
        // The checked button's id is the chosen role value sent with status 1.
        findViewById(R.id.btn_agree).setOnClickListener(v -> treat(1, rg_role.getCheckedRadioButtonId()));
        findViewById(R.id.btn_refuse).setOnClickListener(v ->
                UIHelper.showConfirm(activity, "是否确定拒绝该申请？", () -> treat(2, 0)));
    }

    @Override
    protected void initData() {
    }

    /**
     * Shows progress before the request; onComplete dismisses it. Success toasts and closes the
     * screen, while failure shows the server message and leaves the screen open for another
     * attempt.
     */
    private void treat(int status, int userRole) {
        showProgress();
        CompanyDatasource.getInstance().updateTeamApply(activity, member.getId(), status, userRole, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                ToastUtils.toast("操作成功");
                finish();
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
}
