/*
 * Binds one Contract to a receivable-list row and wires its buttons. setData first resets every
 * view it may later change, then fills the common figures: total, received, outstanding and
 * invoiced. It then branches on the contract status. Open states keep the normal panel and apply
 * initOperationButtons, while ABORT and HASFINISHED switch to the closed panel through
 * setAbortAndFinishedData. After that, the contract type can still hide the plan button or show
 * the add-receivable button. Click handlers capture the bound Contract and open the edit, payment,
 * plan or invoice screens keyed by its guid.
 */
package com.sylatia.revenue.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ToastUtils;

public class RecordReceivableViewHolder extends BaseViewHolder<Contract> {

    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.rl_customer)
    RelativeLayout rl_customer;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_customername)
    TextView tv_customername;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_has_get)
    TextView tv_has_get;
    @BindView(R.id.tv_to_get)
    TextView tv_to_get;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.btn_record)
    Button btn_record;
    @BindView(R.id.ivbtn_modify)
    Button ivbtn_modify;
    @BindView(R.id.btn_plan)
    Button btn_plan;
    @BindView(R.id.btn_add_toreceived)
    Button btn_add_toreceived;
    @BindView(R.id.tv_over_time)
    TextView tv_over_time;
    /**
     * Panel for open contracts; rl_over and the *_over views replace it once the contract is
     * aborted or finished.
     */
    @BindView(R.id.rl_normal)
    RelativeLayout rl_normal;

    @BindView(R.id.iv_over)
    ImageView iv_over;
    @BindView(R.id.rl_over)
    RelativeLayout rl_over;
    @BindView(R.id.tv_money_over)
    TextView tv_money_over;
    @BindView(R.id.tv_invoice_over)
    TextView tv_invoice_over;
    @BindView(R.id.tv_sign_time_over)
    TextView tv_sign_time_over;
    @BindView(R.id.tv_over_time_over)
    TextView tv_over_time_over;
    @BindView(R.id.tv_serial_num)
    TextView tv_serial_num;
    /**
     * tv_creator and tv_creator_over always receive the same text and visibility, one for each
     * panel.
     */
    @BindView(R.id.tv_creator)
    TextView tv_creator;
    @BindView(R.id.tv_creator_over)
    TextView tv_creator_over;
    @BindView(R.id.btn_invoice)
    Button btn_invoice;
    /**
     * Both auto-resign icons follow getAutoResign() == 1; otherwise INVISIBLE keeps their space in
     * the layout.
     */
    @BindView(R.id.iv_autoresign)
    ImageView iv_autoresign;
    @BindView(R.id.iv_autoresign2)
    ImageView iv_autoresign2;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    public RecordReceivableViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_receivable);
    }

    /**
     * 初始化操作按钮
     *
     * @param createrId
     */
    @Override
    protected void initOperationButtons(int createrId) {
        // Relies on setData having enabled all four buttons beforehand, so each branch either
        // leaves them enabled or turns off btn_record alone.
        User user = AppContext.getInstance().getLoginUser();
        // An isAuth value of 0 keeps btn_record enabled and skips every role check below.
        if (user.getIsAuth() == 0) {
            btn_record.setEnabled(true);
            return;
        }
        switch (User.Role.getRole(user.getRoleId())) {
            case BOSS:
                //老板能设置所有合同的状态
                setBtnEnabled();
                break;
            default:
                // A user whose id equals the admin user id gets the same full rights as BOSS.
                if (user.getId() == user.getAdminUserId()) {
                    setBtnEnabled();
                    break;
                }

                //是否能自己创建的合同签收与到帐
                if (!AppContext.getInstance().isCreatorCanCheck()) {
                    // Only btn_record is switched off here; the modify, plan and add buttons keep
                    // the enabled state from setData.
                    btn_record.setEnabled(false);
                }

                //是否能财务签收与到帐
                if (AppContext.getInstance().isFinanceCanCheck() && user.getRoleId() == TeamMember.TeamRole.ROLE_FINANCE.getValue()) {
                    setBtnEnabled();
                }
        }
    }

    /**
     * Switches the row to the closed layout shared by aborted and finished contracts. The closed
     * panel and stamp replace the normal panel and date, the invoice button is shown, and the
     * record and plan buttons are hidden. The caller sets the stamp image and end-time text before
     * calling.
     */
    private void setAbortAndFinishedData(Contract data) {
        rl_over.setVisibility(View.VISIBLE);
        iv_over.setVisibility(View.VISIBLE);
        tv_date.setVisibility(View.GONE);
        rl_normal.setVisibility(View.GONE);
        btn_invoice.setVisibility(View.VISIBLE);
        tv_money_over.setText("合同总额：" + StringUtils.toDecimal2String(Double.valueOf(data.getFee())));
        tv_sign_time_over.setText("签订时间：" + data.getDealTime());
        tv_invoice_over.setText("开票总额：" + data.getInvoiceTotal(true));

        btn_record.setVisibility(View.GONE);
        btn_plan.setVisibility(View.GONE);

    }

    /**
     * 合同已中止的状态
     *
     * @param data
     */
    private void setAbortData(Contract data) {
        // Aborted contracts also lose editing and adding receivables; finished contracts go
        // straight to setAbortAndFinishedData and keep both.
        ivbtn_modify.setEnabled(false);
        btn_add_toreceived.setEnabled(false);
        setAbortAndFinishedData(data);
    }



    /**
     * The order of steps matters here: the reset block, the status switch, then the contract-type
     * block, each overriding visibility set by the one before.
     */
    @Override
    public void setData(final Contract data) {
        // Defaults are restored because the holder's views keep whatever the previous setData call
        // left, for example a GONE normal panel from a finished contract.
        btn_add_toreceived.setVisibility(View.GONE);
        ivbtn_modify.setEnabled(true);
        btn_add_toreceived.setEnabled(true);
        btn_record.setEnabled(true);
        tv_date.setVisibility(View.VISIBLE);
        rl_over.setVisibility(View.GONE);
        iv_over.setVisibility(View.GONE);
        rl_normal.setVisibility(View.VISIBLE);
        tv_over_time.setVisibility(View.GONE);
        tv_over_time.setText("");
        tv_title.setText(data.getName());
        tv_customername.setText("");
        tv_serial_num.setText("");
        if (data.getAutoResign() == 1) {
            iv_autoresign.setVisibility(View.VISIBLE);
            iv_autoresign2.setVisibility(View.VISIBLE);
        } else {
            iv_autoresign.setVisibility(View.INVISIBLE);
            iv_autoresign2.setVisibility(View.INVISIBLE);
        }

        // The creator line is hidden both when there is no user record and when its name is empty.
        if (data.getUserTb() != null) {
            String userName = StringUtils.toString(data.getUserTb().getUsername());
            if (StringUtils.isEmpty(userName)) {
                tv_creator.setVisibility(View.GONE);
                tv_creator_over.setVisibility(View.GONE);
            } else {
                String creator = "创建人：" + userName;
                tv_creator.setVisibility(View.VISIBLE);
                tv_creator_over.setVisibility(View.VISIBLE);
                tv_creator.setText(creator);
                tv_creator_over.setText(creator);
            }
        } else {
            tv_creator.setVisibility(View.GONE);
            tv_creator_over.setVisibility(View.GONE);
        }

        String serial = data.getSerialNumber();
        // Hidden by default and shown only for a non-empty serial number.
        tv_serial_num.setVisibility(View.GONE);
        if (StringUtils.isNotEmpty(serial)) {
            tv_serial_num.setVisibility(View.VISIBLE);
            tv_serial_num.setText(serial);
        }
        if (data.getCustomersTb() != null) {
            tv_customername.setText(StringUtils.toString(data.getCustomersTb().getName()));//客户名称
        }

        tv_money.setText("合同总额：" + StringUtils.toDecimal2String(Double.valueOf(data.getFee())));
        tv_has_get.setText("已收款：" + StringUtils.toDecimal2String(Double.valueOf(data.getReceivedFee())));
        // The outstanding amount is fee minus received through ArithUtil.sub, clamped at zero. A
        // fee of 1000 with 1200 received gives -200, which is shown as 0 and, in the open states,
        // also hides btn_record.
        double toGetMoney = ArithUtil.sub(data.getFee(), data.getReceivedFee());
        if (toGetMoney < 0) {
            toGetMoney = 0;
        }
        String toGet = StringUtils.toDecimal2String(toGetMoney);
        String showToGet = "待收款：" + toGet;
        // The count suffix is appended only when there are pending receivables, giving text such
        // as "待收款：<amount> (2笔)".
        if (data.getReceivableCount() > 0) {
            showToGet += " (" + data.getReceivableCount() + "笔)";
        }
        // The prefix "待收款：" is four characters long. The span from 4 to 4 + toGet.length()
        // therefore colours only the amount and leaves the count suffix in the default colour.
        SpannableString colorSpan = new SpannableString(showToGet);
        //设置待收金额的文字颜色
        colorSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7f7f")), 4,
                4 + toGet.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_to_get.setText(colorSpan);
        tv_invoice.setText("已开票：" + StringUtils.toDecimal2String(Double.valueOf(data.getInvoiceTotal(true))));


        // Any status not listed here leaves the row as the reset block set it, without permission
        // checks.
        switch (ContractStatus.getContractStatus(data.getStatus())) {
            case SIGNEDNOW:
            case HASCHECKEDIN:
            case UN_FINISHED:
                //未签收与已签收的合同
                rl_normal.setVisibility(View.VISIBLE);
                //未签收与已签收的合同可以录入账款
                if (toGetMoney > 0) {
                    btn_record.setVisibility(View.VISIBLE);
                } else {//待收款为0时，隐藏记录收款按钮
                    btn_record.setVisibility(View.GONE);
                }

                //未签收与已签收的合同可以录入回款计划
                btn_plan.setVisibility(View.VISIBLE);
                // The plan editor receives the contract guid under DATA_ID and its deal time under
                // DATE_DAY.
                btn_plan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), EditHuikuanPlanActivity.class);
                        intent.setAction("ACTION_EDIT");
                        intent.putExtra("DATA_ID", data.getGuid());
                        intent.putExtra("DATE_DAY", data.getDealTime());
                        getContext().startActivity(intent);
                    }
                });
                // Permission checks apply only to open contracts; closed ones keep the states set
                // by the reset and by setAbortData.
                initOperationButtons(StringUtils.toInt(data.getUserId()));
                break;
            case ABORT:
                // The stamp image and end-time label are set here, and the shared closed layout
                // fills in the rest.
                iv_over.setImageResource(R.mipmap.ys_hetongzhongzhi);
                tv_over_time_over.setText("终止时间：" + data.getOverTime());
                setAbortData(data);
                break;
            case HASFINISHED:
                iv_over.setImageResource(R.mipmap.ys_hetongshouqi);
                tv_over_time_over.setText("回款完成：" + data.getOverTime());
                setAbortAndFinishedData(data);
                break;
        }

        // Modify asks for confirmation before opening the editor in two cases: a finished
        // contract, and a type-1 contract that already has an over time. All other contracts open
        // the editor directly.
        ivbtn_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                    UIHelper.showConfirm(getContext(), "该合同已于" + data.getOverTime() + "完成收讫，\n请确认是否要进行修改？", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            editData(data);
                        }
                    });
                } else if (data.getContractType() == 1) {
                    if (StringUtils.isNotEmpty(data.getOverTime())) {
                        UIHelper.showConfirm(getContext(), "该合同已有到帐\n仅可作部分修改", new UIHelper.onSureClickListener() {
                            @Override
                            public void onSureClick() {
                                editData(data);
                            }
                        });
                    } else {
                        editData(data);
                    }
                } else {
                    editData(data);
                }
            }
        });


        // Types 1 and 2 show a date range and never offer the plan button, overriding the
        // open-state branch. Type 2 also offers adding a receivable unless the contract is
        // finished; for an aborted contract that button shows but stays disabled.
        if (data.getContractType() == 1) {
            btn_plan.setVisibility(View.GONE);
            tv_date.setText(data.getDealTime() + " 至 " + data.getEndTime());
        } else if (data.getContractType() == 2) {
            btn_plan.setVisibility(View.GONE);
            tv_date.setText(data.getDealTime() + " 至 " + data.getEndTime());
            if (data.getStatus() != ContractStatus.HASFINISHED.getValue()) {
                btn_add_toreceived.setVisibility(View.VISIBLE);
            }
        } else {
            tv_date.setText(data.getDealTime());
        }


        //记录收款
        btn_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the container screen with action ACTION_IN_ACCOUNT and the contract guid
                // under KEY_CONTRACT_UUID.
                Intent intent = new Intent(itemView.getContext(), ContainerViewActivity.class);
                intent.setAction("ACTION_IN_ACCOUNT");
                Bundle bundle = new Bundle();
                bundle.putString("KEY_CONTRACT_UUID", data.getGuid());
                intent.putExtras(bundle);
                itemView.getContext().startActivity(intent, bundle);
            }
        });

        btn_add_toreceived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add-receivable editor gets an empty first argument and the contract guid.
                HaoUiUtil.goEditToReceivedFee(itemView.getContext(), "", data.getGuid());
            }
        });

        tv_remark.setText("备注：" + StringUtils.toString(data.getRemark(), "无"));
        // Runs last, after the layout for the status has been chosen.
        initInvoiceButton(data);

    }

    /**
     * Disables the button once the invoiced total reaches the fee, for example 1000 invoiced
     * against a 1000 fee. Otherwise the button opens the invoice editor for the contract with type
     * 1 and empty remaining arguments.
     */
    private void initInvoiceButton(final Contract data) {
        if (data.getInvoiceTotal(true) >= data.getFee()) {
            btn_invoice.setEnabled(false);
        } else {
            btn_invoice.setEnabled(true);
            btn_invoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time with getInvoiceTotal(); a toast replaces the
                    // editor when the invoiced amount already covers the fee.
                    if (data.getInvoiceTotal() >= data.getFee()) {
                        ToastUtils.toast("发票金额已足，无需再开");
                        return;
                    }

                    HaoUiUtil.goEditInvoice(itemView.getContext()
                            , data.getGuid()
                            , 1
                            , ""
                            , ""
                            , "");
                }
            });
        }
    }



    /**
     * Opens the contract editor in ACTION_EDIT mode for the contract guid; every branch of the
     * modify handler ends here.
     */
    private void editData(Contract data) {
        Intent intent = new Intent(itemView.getContext(), EditContractActivity.class);
        intent.setAction("ACTION_EDIT");
        intent.putExtra("DATA_ID", data.getGuid());
        itemView.getContext().startActivity(intent);
    }


    /**
     * 设置可操作
     */
    private void setBtnEnabled() {
        // Used by the BOSS, admin and finance branches of initOperationButtons.
        ivbtn_modify.setEnabled(true);
        btn_plan.setEnabled(true);
        btn_add_toreceived.setEnabled(true);
        btn_record.setEnabled(true);
    }

    /**
     * 设置不可操作
     */
    private void setBtnDisabled() {
        ivbtn_modify.setEnabled(false);
        btn_plan.setEnabled(false);
        btn_add_toreceived.setEnabled(false);
        btn_record.setEnabled(false);
    }


}
