/*
 * Binds a project's linked contract, pact or expense, chosen by holder_type (1, 11 or 13), into
 * one shared row layout, and handles two taps. A row tap opens the matching detail activity with
 * the item's guid under DATA_ID. The remove tap asks for confirmation, then posts
 * MSG_WHAT_DECOUPLE_PROJECT with that guid on GlobalEventBus under the ProjectEvent class name.
 * Both handlers read mContract, mPact or mExpend, which setData assigns, so setData must run
 * before any click.
 */
package com.sylatia.revenue.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.ProjectEvent;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.newpay.PaysDetailActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;

/**
 * setData casts T to Contract, Pact or Expend according to holder_type, so the adapter's data must
 * match the type it was given.
 */
public class ProjectSubItemViewHolder<T> extends BaseViewHolder<T> {

    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_remove)
    TextView tv_remove;
    /**
     * setData sets only the field matching holder_type. The other two keep whatever value they
     * had.
     */
    private Contract mContract;
    private Pact mPact;
    private Expend mExpend;
    // 1: contract, 11: pact, 13: expend
    private int holder_type;

    public ProjectSubItemViewHolder(ViewGroup parent, int type) {
        super(parent, R.layout.item_project_contract);
        this.holder_type = type;
    }

    @Override
    public void setData(final T data) {
        // The listener is replaced on every bind and reads the guid when tapped.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Types other than 1, 11 and 13 open nothing.
                switch (holder_type) {
                    case 1:
                        bundle.putString("DATA_ID", mContract.getGuid());
                        UIHelper.startActivity(getContext(), ContractDetailActivity.class, bundle);
                        break;
                    case 11:
                        bundle.putString("DATA_ID", mPact.getGuid());
                        UIHelper.startActivity(getContext(), PactDetailActivity.class, bundle);
                        break;
                    case 13:
                        bundle.putString("DATA_ID", mExpend.getGuid());
                        UIHelper.startActivity(getContext(), PaysDetailActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });

        // Reset to visible because an earlier bind may have hidden it. Each case below then shows,
        // hides or blanks the image.
        iv_status.setVisibility(View.VISIBLE);
        switch (holder_type) {
            case 1:
                mContract = (Contract) data;

                ((TextView) $(R.id.tv_name)).setText(mContract.getName());
                ((TextView) $(R.id.tv_total)).setText("合同额：" + StringUtils.formatAmount(mContract.getFee()));
                ((TextView) $(R.id.tv_received)).setText("实收：" + StringUtils.formatAmount(mContract.getReceivedFee()));
                ((TextView) $(R.id.tv_invoice)).setText("已开票：" + StringUtils.formatAmount(mContract.getInvoiceTotal()));

                // Finished and aborted contracts get a status image. Any other status uses
                // INVISIBLE, which keeps the image's space in the layout.
                switch (ContractStatus.getContractStatus(mContract.getStatus())) {

                    case HASFINISHED:
                        iv_status.setBackgroundResource(R.mipmap.hetsq);
                        break;
                    case ABORT:
                        iv_status.setBackgroundResource(R.mipmap.rili_hetongzhongzhi);
                        break;
                    default:
                        iv_status.setVisibility(View.INVISIBLE);
                        break;
                }

                break;
            case 11:
                mPact = (Pact) data;

                ((TextView) $(R.id.tv_name)).setText(mPact.getName());
                ((TextView) $(R.id.tv_total)).setText("合同额：" + StringUtils.formatAmount(mPact.getFee()));
                ((TextView) $(R.id.tv_received)).setText("实付：" + StringUtils.formatAmount(mPact.getReceivedFee()));
                ((TextView) $(R.id.tv_invoice)).setText("已收票：" + StringUtils.formatAmount(mPact.getInvoiceTotal()));

                // Pacts are mapped through the same ContractStatus values, but use different
                // images.
                switch (ContractStatus.getContractStatus(mPact.getStatus())) {

                    case HASFINISHED:
                        iv_status.setBackgroundResource(R.mipmap.hetfq);
                        break;
                    case ABORT:
                        iv_status.setBackgroundResource(R.mipmap.zhongzzf);
                        break;
                    default:
                        iv_status.setVisibility(View.INVISIBLE);
                        break;
                }

                break;
            case 13:
                mExpend = (Expend) data;

                ((TextView) $(R.id.tv_name)).setText(mExpend.getCategoryName());
                ((TextView) $(R.id.tv_total)).setText("付款额：" + StringUtils.formatAmount(mExpend.getFee()));
                // When getCustomerName(true) returns null, 无 is shown instead.
                String clientNameStr = mExpend.getCustomerName(true) == null ? "无" : mExpend.getCustomerName(true);
                ((TextView) $(R.id.tv_invoice)).setText("收款方：" + clientNameStr);
                ((TextView) $(R.id.tv_received)).setText("付款时间："  + mExpend.getReceiveTime());

                // Expense rows have no status image, and GONE frees its space, unlike INVISIBLE
                // above.
                iv_status.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        tv_remove.setOnClickListener(clickRemove);
    }


    /**
     * Created once per holder. It reads holder_type and the item fields at click time, so it
     * always uses the latest bind.
     */
    private View.OnClickListener clickRemove = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UIHelper.onSureClickListener sureClickListener = new UIHelper.onSureClickListener() {
                @Override
                public void onSureClick() {
                    Message msg = new Message();
                    msg.what = IntentConfig.MSG_WHAT_DECOUPLE_PROJECT;
                    // For a holder_type outside 1, 11 and 13, msg.obj stays null and the message
                    // is still sent.
                    switch (holder_type) {
                        case 1:
                            msg.obj = mContract.getGuid();
                            break;
                        case 11:
                            msg.obj = mPact.getGuid();
                            break;
                        case 13:
                            msg.obj = mExpend.getGuid();
                            break;
                    }
                    GlobalEventBus.sendMessage(msg, ProjectEvent.class.getName());
                }
            };

            // The message is built only inside onSureClick, after the user confirms the dialog.
            UIHelper.showConfirm(getContext(), "删除关联",
                    "确认删除该合同与项目的关联关系吗？删除后可随时重新关联",
                    "点错了", "确认", sureClickListener);
        }
    };
}
