/*
 * Binds a Pact into a to-pay contract card showing title, dates, serial number, customer, category
 * and creator. It also shows the total, with a period or count suffix taken from the pact's cycle
 * table, the amount paid, the clamped outstanding amount and the remark. The @BindView fields are
 * assigned by ToPayOrderListViewHolderNew_ViewBinding. Contract type 1 or 2 changes the title,
 * date range and total suffix. A finished or stopped status hides the action buttons and amounts
 * and shows a stamp with the finish time. The edit, plan, record and add-to-pay buttons each start
 * another screen, keyed by the pact's guid.
 */
package com.sylatia.revenue.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.PactCyclesTable;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.CycyeType;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.newpay.EditPayActivity;
import com.sylatia.revenue.ui.newpay.EditPayHuikuanPlanActivity;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.HaoUiUtil;

public class ToPayOrderListViewHolderNew extends BaseViewHolder<Pact> {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_customername)
    TextView tv_customername;
    @BindView(R.id.tv_category_name)
    TextView tv_category_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_has_get)
    TextView tv_has_get;
    @BindView(R.id.tv_to_get)
    TextView tv_to_get;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_serial_num)
    TextView tv_serial_num;
    @BindView(R.id.btn_record)
    Button btn_record;
    @BindView(R.id.ivbtn_modify)
    Button ivbtn_modify;
    @BindView(R.id.btn_plan)
    Button btn_plan;
    @BindView(R.id.btn_add_toreceived)
    Button btn_add_toreceived;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.iv_over)
    ImageView iv_over;
    @BindView(R.id.tv_finish_time)
    TextView tv_finish_time;
    @BindView(R.id.tv_creator)
    TextView tv_creator;
    /**
     * Passes only the layout; the view fields are filled by
     * ToPayOrderListViewHolderNew_ViewBinding rather than looked up here.
     */
    public ToPayOrderListViewHolderNew(ViewGroup parent) {
        super(parent, R.layout.item_to_pay_order);

    }

    @Override
    public void setData(Pact pact) {
        // Holders are reused, so the add-to-pay button, date and stamp are reset before the type
        // and status branches below decide them again.
        btn_add_toreceived.setVisibility(View.GONE);
        tv_date.setVisibility(View.VISIBLE);
        iv_over.setVisibility(View.GONE);
        tv_customername.setText("");
        // These stay 0 when the pact has no cycle table, so no suffix is added to the total and
        // CycyeType.getTargetName receives 0.
        int cycleCount = 0;
        double toRecive = 0;
        int cycleType = 0;
        PactCyclesTable pactCycleTb = pact.getPactCycleTb(true);
        if (pactCycleTb != null) {
            cycleCount = pactCycleTb.getCycleCount();
            toRecive = pactCycleTb.getToExpendFee();
            cycleType = pactCycleTb.getCycleType();
        }
        String creatorName = pact.getCreatorName();
        if (StringUtils.isNotEmpty(creatorName)) {
            tv_creator.setVisibility(View.VISIBLE);
            tv_creator.setText("创建人: " + creatorName);
        } else {
            tv_creator.setVisibility(View.GONE);
        }
        // Read once and captured by the edit-click closures and the status branch, so the
        // confirmation text and the finish-time line use the same value.
        String finishTime = pact.getOverTime(true);
        tv_category_name.setText(pact.getCategoryName(true));
        // A null or empty serial number is shown as "暂无".
        if (null != pact.getSerialNumber() && StringUtils.isNotEmpty(pact.getSerialNumber())) {
            tv_serial_num.setText("合同编号：" + pact.getSerialNumber());
        } else {
            tv_serial_num.setText("合同编号：暂无");
        }
        tv_customername.setText(StringUtils.toString(pact.getCustomerName(true)));
        String str_total = "合同总额：" + StringUtils.toDecimal2String(pact.getFee());
        // Type 1 adds the period count and per-period amount, so 12 cycles at 500 append " （12期 /
        // 每期" plus toDecimal2String(500) and "）". Type 2 adds only the count, e.g. " （3笔）". No
        // suffix is added when cycleCount is 0.
        if (pact.getContractType() == 1) {
            if (cycleCount > 0) {
                str_total += " （" + cycleCount + "期 / 每期" + StringUtils.toDecimal2String(toRecive) + "）";
            }
        } else if (pact.getContractType() == 2) {
            if (cycleCount > 0) {
                str_total += " （" + cycleCount + "笔）";
            }
        }
        tv_money.setText(str_total);
        tv_has_get.setText("已付款："+StringUtils.toDecimal2String(Double.valueOf(pact.getReceivedFee())));
        double alreadyToPay = pact.getReceivedFee();

        // Outstanding is the fee minus the received amount, floored at 0, so fee 1000 with 1200
        // received shows 0 rather than -200. The default status branch shows btn_record only while
        // this stays above 0.
        double toReceive = ArithUtil.sub(pact.getFee(), alreadyToPay);
        if (toReceive < 0) {
            toReceive = 0;
        }
        String toPayStr = StringUtils.toDecimal2String(toReceive);
        String toGetStr = "待付款：" + toPayStr;
        SpannableString toGetStrSpan = new SpannableString(toGetStr);
        // Start index 4 is the length of the "待付款：" prefix, so only the amount digits take the
        // color.
        toGetStrSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7f7f")), 4, 4 + toPayStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_to_get.setText(toGetStrSpan);

        ivbtn_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every path ends in editData. A finished contract asks for confirmation first,
                // quoting finishTime. A type 1 contract with a non-empty finishTime warns that
                // only partial edits are allowed. Every other contract opens the editor at once.
                if (pact.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                    UIHelper.showConfirm(getContext(), "该合同已于" + finishTime + "完成收讫，\n请确认是否要进行修改？", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            editData(pact);
                        }
                    });
                } else {
                    if (pact.getContractType() == 1) {
                        if (StringUtils.isNotEmpty(finishTime)) {
                            UIHelper.showConfirm(getContext(), "该合同已有到帐\n仅可作部分修改", new UIHelper.onSureClickListener() {
                                @Override
                                public void onSureClick() {
                                    editData(pact);
                                }
                            });
                        } else {
                            editData(pact);
                        }

                    } else {
                        editData(pact);
                    }
                }
            }
        });

        // btn_plan is hidden for types 1 and 2. Type 2 also shows the add-to-pay button unless the
        // contract is finished. Any other type shows only the deal time, with no end date.
        if (pact.getContractType() == 1) {
            btn_plan.setVisibility(View.GONE);
            tv_date.setText(pact.getDealTime() + " 至 " + pact.getEndTime());
            tv_title.setText(pact.getName() + "（" + CycyeType.getTargetName(cycleType) + "）");
        } else if (pact.getContractType() == 2) {
            btn_plan.setVisibility(View.GONE);
            tv_date.setText(pact.getDealTime() + " 至 " + pact.getEndTime());
            if (pact.getStatus() != ContractStatus.HASFINISHED.getValue()) {//已结束不显示添加待付款按钮
                btn_add_toreceived.setVisibility(View.VISIBLE);
            }

            tv_title.setText(pact.getName());
        } else {
            tv_title.setText(pact.getName());
            tv_date.setText(pact.getDealTime());
        }

        // Finished and stopped share one branch. Inside it, the stamp image and finish-time label
        // are picked by comparing the status with ContractStatus.HASFINISHED and
        // PactStatus.HASSTOPED, and the finish-time line appears only when finishTime is
        // non-empty.
        switch (PactStatus.getPactStatus(pact.getStatus())) {
            case HASFINISHED:
            case HASSTOPED:
                iv_over.setVisibility(View.VISIBLE);
                btn_record.setVisibility(View.GONE);
                btn_plan.setVisibility(View.GONE);
                ivbtn_modify.setVisibility(View.GONE);
                btn_add_toreceived.setVisibility(View.GONE);
                if (pact.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                    iv_over.setImageResource(R.mipmap.icon_has_finised);
                    tv_finish_time.setText("完成时间：" + finishTime);
                } else if (pact.getStatus() == PactStatus.HASSTOPED.getValue()) {
                    iv_over.setImageResource(R.mipmap.icon_has_stoped);
                    tv_finish_time.setText("最后支付时间：" + finishTime);
                }
                tv_has_get.setVisibility(View.GONE);
                tv_to_get.setVisibility(View.GONE);

                if (StringUtils.isNotEmpty(finishTime)) {
                    tv_finish_time.setVisibility(View.VISIBLE);
                } else {
                    tv_finish_time.setVisibility(View.GONE);
                }
                break;
            // This branch restores the modify button and both amounts, which the closed branch
            // hides on a reused holder. The plan button's click handler is attached only here.
            default:
                tv_finish_time.setVisibility(View.GONE);
                ivbtn_modify.setVisibility(View.VISIBLE);
                tv_has_get.setVisibility(View.VISIBLE);
                tv_to_get.setVisibility(View.VISIBLE);
                if (toReceive > 0) {
                    btn_record.setVisibility(View.VISIBLE);
                } else {
                    btn_record.setVisibility(View.GONE);
                }
                btn_plan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), EditPayHuikuanPlanActivity.class);
                        intent.setAction("ACTION_EDIT");
                        intent.putExtra("DATA_ID", pact.getGuid());
                        intent.putExtra("DATE_DAY", pact.getDealTime());
                        getContext().startActivity(intent);
                    }
                });

                break;
        }
        tv_remark.setText("备注：" + StringUtils.toString(pact.getRemark(), "无"));

        // These handlers are set for every status, although the closed statuses hide both buttons;
        // the record screen gets the pact guid under "KEY_PACT_UUID".
        btn_record.setOnClickListener(view -> {
                Bundle args = new Bundle();
                args.putString("KEY_PACT_UUID", pact.getGuid());
                HaoUiUtil.goAddExpend(itemView.getContext(), args);
        });
        // Passes an empty string as the first id and the pact guid as the second.
        btn_add_toreceived.setOnClickListener(view -> HaoUiUtil.goEditToPayFeeActivity(itemView.getContext(), "", pact.getGuid()));
    }

    /**
     * Opens EditPayActivity with ACTION_EDIT and the pact guid under "DATA_ID", using the item
     * view's context.
     */
    private void editData(Pact pact) {
        Intent intent = new Intent(itemView.getContext(), EditPayActivity.class);
        intent.setAction("ACTION_EDIT");
        intent.putExtra("DATA_ID", pact.getGuid());
        itemView.getContext().startActivity(intent);
    }

    /**
     * Enables the four action buttons together; setBtnDisabled below is its exact mirror.
     */
    private void setBtnEnabled() {
        ivbtn_modify.setEnabled(true);
        btn_plan.setEnabled(true);
        btn_add_toreceived.setEnabled(true);
        btn_record.setEnabled(true);

    }

    private void setBtnDisabled() {
        ivbtn_modify.setEnabled(false);
        btn_plan.setEnabled(false);
        btn_add_toreceived.setEnabled(false);
        btn_record.setEnabled(false);
    }
}
