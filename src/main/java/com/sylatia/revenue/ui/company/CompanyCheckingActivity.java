/*
 * Shows the signed-in company's certification record and adapts its actions to the review status.
 * Each resume hides every status-dependent view, fetches the record through CompanyDatasource and
 * then re-shows only the views for the loaded status: under review, approved, or any other status,
 * which is treated as refused. The loaded entity and its status are kept in fields that the photo
 * tap, the invite button and the status button read later. The button and tip texts captured in
 * initView let the under-review layout restore what the refused layout overwrote.
 */
package com.sylatia.revenue.ui.company;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.ui.team.InviteTeameActivity;

public class CompanyCheckingActivity extends AppBaseActivity {

    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_register_time)
    TextView tv_register_time;
    @BindView(R.id.tv_register_num)
    TextView tv_register_num;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.btn_chuo_yi_chuo)
    Button btn_chuo_yi_chuo;
    @BindView(R.id.btn_invite)
    Button btn_invite;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    /**
     * Replaced on every successful load and null until the first one; picClick and the invite
     * button read it.
     */
    private CompanyEntity companyData;
    /**
     * Status copied from the last loaded entity; the status button's click handler switches on it
     * instead of on the view state.
     */
    private int authStatus;
    /**
     * The layout's original texts and colour, captured once in initView, because the refused
     * branch overwrites all three and a later under-review load must put them back.
     */
    private CharSequence defaultChuoText;
    private CharSequence defaultTipsText;
    private ColorStateList defaultTipsColors;

    @OnClick(R.id.iv_photo)
    public void picClick() {
        // A tap before the first load finishes has no photo URL to show, so it does nothing.
        if (companyData == null) {
            return;
        }
        // Full-size preview: a new dialog holding a fresh ImageView that Glide fills, with the
        // same placeholder as the inline photo.
        final Dialog dialog = new Dialog(activity);
        ImageView image = new ImageView(activity);
        image.clearAnimation();
        Glide.with(getCurrentActivity())
                .load(companyData.getCertificatePhoto())
                .dontAnimate()
                .placeholder(R.mipmap.shili)
                .into(image);
        dialog.setContentView(image);
        // Tapping the enlarged image is the only dismiss path added here besides the dialog's own
        // defaults.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_company_checking);
        ButterKnife.bind(this);
        // Read right after binding, before any load has changed these views, so the values are the
        // ones from the layout file.
        defaultChuoText = btn_chuo_yi_chuo.getText();
        defaultTipsText = tv_tips.getText();
        defaultTipsColors = tv_tips.getTextColors();
        initHeader(R.string.title_company_certificate);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addEvent() {

        // btn_right is only made visible for approved or refused records, so this reaches the
        // certificate form just from those states.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CompanyCertificateActivity.class);

                startActivity(intent);
            }
        });

        btn_chuo_yi_chuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refused reopens the form and under review shows a notice; approved and any other
                // status fall through with no action.
                switch (authStatus) {
                    case CompanyEntity.STATUS_REFUSED:
                        Intent intent = new Intent(activity, CompanyCertificateActivity.class);
                        startActivity(intent);
                        break;
                    case CompanyEntity.STATUS_CHECKING:
                        // The sure listener is empty because the alert only informs and has
                        // nothing to confirm.
                        UIHelper.showAlert(getCurrentActivity()
                                , "确定", "已戳,审核人员已在路上",
                                new UIHelper.onSureClickListener() {
                                    @Override
                                    public void onSureClick() {

                                    }
                                });
                        break;

                }
            }
        });
        btn_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, InviteTeameActivity.class);

                // btn_invite is only made visible by an approved load, which sets companyData
                // first, so the extra carries the loaded entity.
                intent.putExtra("DATA_ENTITY", companyData);

                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the certificate form shows the
        // status the server now reports.
        loadCompanyCeftificate();
    }

    private void loadCompanyCeftificate() {
        // Everything status-dependent starts hidden so no view from the previous status survives;
        // each branch below re-shows its own set.
        btn_invite.setVisibility(View.GONE);
        btn_chuo_yi_chuo.setVisibility(View.GONE);
        tv_tip.setVisibility(View.GONE);
        btn_right.setVisibility(View.GONE);
        tv_tips.setVisibility(View.GONE);

        showProgress();
        CompanyDatasource.getInstance().getCompanyCertificate(activity,
                new CompanyDatasource.OnLoadCompanyCertiicate<CompanyEntity>() {
                    @Override
                    public void onSuccess(CompanyEntity entity) {
                        companyData = entity;
                        authStatus = entity.getStatus();
                        // Under review: restore the default texts and colour in case an earlier
                        // refused load replaced them.
                        if (entity.getStatus() == CompanyEntity.STATUS_CHECKING) {
                            btn_chuo_yi_chuo.setText(defaultChuoText);
                            tv_tips.setText(defaultTipsText);
                            tv_tips.setTextColor(defaultTipsColors);
                            tv_tips.setVisibility(View.VISIBLE);
                            tv_tip.setVisibility(View.GONE);
                            // The status button is blue and tappable only when the entity reports
                            // isTimeTooLong; otherwise it is grey and disabled.
                            if (entity.isTimeTooLong()) {
                                btn_chuo_yi_chuo.setBackground(getResources().getDrawable(R.drawable.btn_blue_bg));
                                btn_chuo_yi_chuo.setEnabled(true);
                            } else {
                                btn_chuo_yi_chuo.setBackground(getResources().getDrawable(R.drawable.btn_gray_bg));
                                btn_chuo_yi_chuo.setEnabled(false);
                            }

                            btn_chuo_yi_chuo.setVisibility(View.VISIBLE);
                        } else if (entity.getStatus() == CompanyEntity.STATUS_APPROVED) {
                            btn_invite.setVisibility(View.VISIBLE);
                            tv_tip.setVisibility(View.VISIBLE);
                            btn_right.setText("修改认证");
                            btn_right.setVisibility(View.VISIBLE);
                        } else {
                            btn_chuo_yi_chuo.setVisibility(View.VISIBLE);
                            btn_chuo_yi_chuo.setBackgroundResource(R.drawable.btn_blue_bg);
                            btn_chuo_yi_chuo.setText("审核未通过，请重新提交");
                            btn_chuo_yi_chuo.setEnabled(true);
                            tv_tip.setVisibility(View.GONE);
                            tv_tips.setVisibility(View.VISIBLE);
                            String desc=companyData.getAuditOpinion();
                            // The opinion goes through getEmptyDefault with 无 as the fallback,
                            // then is prefixed with the reason label.
                            tv_tips.setText("拒绝理由："+StringUtils.getEmptyDefault(desc,"无"));
                            tv_tips.setTextColor(ContextCompat.getColor(AppContext.getInstance(),R.color.color_red));
                            btn_right.setText("修改认证");
                            btn_right.setVisibility(View.VISIBLE);
                        }
                        // These fields and the photo are filled the same way for every status.
                        tv_company_name.setText(entity.getName());
                        tv_register_time.setText(entity.getRegisterTime());
                        tv_register_num.setText(entity.getRegisterNum());
                        tv_address.setText(entity.getAddress());
                        Glide.with(getCurrentActivity())
                                .load(entity.getCertificatePhoto())
                                .dontAnimate()
                                .placeholder(R.mipmap.shili)
                                .into(iv_photo);
                    }
                    @Override
                    public void onComplete() {
                        // Pairs with the showProgress call made before the request.
                        dismissProgress();
                    }
                });
    }

}
