/*
 * Renders the calendar's record list: each RecordData row gets a left tag, a title and a subtitle
 * built from the record of its data type, plus status icons. getView resets every field of the
 * reused row, shows only the empty-data text for placeholder rows, then lets initImageSign set the
 * status icon and a branch per CalendarRecordEnum type fill the texts, with receive plans handled
 * by initReceivePlanItem. The list is shared by reference with whoever passes it in.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.RecordData;
import com.sylatia.revenue.entity.enumerate.CalendarRecordEnum;
import com.sylatia.revenue.utils.ArithUtil;

import java.util.List;

/**
 * 日历中数据适配
 *
 * 收入: 新增、到账、回款计划
 * 支出：支出、应付
 */

public class CalendarRecordAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports 0 and getItem returns null, so no row is built.
     */
    private List<RecordData> list;
    private Context mContext;

    public CalendarRecordAdapter(List<RecordData> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Empties the list in place, so the caller's reference sees it empty too; a null list is left
     * null.
     */
    public void clear() {
        if (list != null)
            list.clear();
        notifyDataSetChanged();
    }

    public List<RecordData> getList() {
        return list;
    }

    /**
     * Replaces the reference rather than copying, then refreshes the view.
     */
    public void setList(List<RecordData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list != null ? list.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The ViewHolder constructor stores itself as the new view's tag, which the reuse
            // branch below relies on.
            convertView = View.inflate(mContext, R.layout.item_hoem_record, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reused rows keep their last texts and icons, so all are cleared before this record is
        // bound.
        holder.tv_title.setText("");
        holder.tv_subTitle.setText("");
        holder.tv_left.setVisibility(View.GONE);
        holder.tv_empty_data.setVisibility(View.GONE);
        holder.iv_over.setVisibility(View.GONE);
        holder.iv_paied.setVisibility(View.GONE);

        RecordData data = (RecordData) getItem(i);
        // A row flagged empty or with id -1 shows only the empty-data text, with the tag and texts
        // left cleared.
        if (data.isEmptyData() || data.getId() == -1) {
            holder.tv_empty_data.setVisibility(View.VISIBLE);
            return convertView;
        }
        // Sets the status icon. Like the branches below, it skips rows whose contract, receiver or
        // receiver contract is null.
        initImageSign(data, holder);
        holder.tv_left.setVisibility(View.VISIBLE);
        if (data.getDataType() == CalendarRecordEnum.TYPE_CONTRACT.getValue()) {
            holder.tv_left.setText("新增");
            holder.tv_left.setBackgroundResource(R.drawable.tv_add_bg);
            holder.tv_left.setTextColor(mContext.getColor(com.sylatia.haoxilib.R.color.point_blue));
            if (data.getContract() != null) {
                holder.tv_title.setText(data.getContract().getName());
                // Subtitle is a prefix, the fee formatted by StringUtils.toDecimal2String, then
                // the remark in full-width parentheses when one is set.
                String salaryRelationStr = "新增待收款" + StringUtils.toDecimal2String(data.getContract().getFee());
                if (StringUtils.isNotEmpty(data.getContract().getRemark())) {
                    salaryRelationStr += "（" + data.getContract().getRemark() + "）";
                }
                holder.tv_subTitle.setText(salaryRelationStr);
            }
        } else if (data.getDataType() == CalendarRecordEnum.TYPE_RECEIVER.getValue()) {
            holder.tv_left.setText("到账");
            holder.tv_left.setBackgroundResource(R.drawable.tv_get_bg);
            holder.tv_left.setTextColor(mContext.getColor(com.sylatia.haoxilib.R.color.get_bg));
            if (data.getReceiver() != null) {
                // The title stays blank when the receipt has no contract, but the amount line is
                // still shown.
                if (data.getReceiver().getContract() != null) {
                    holder.tv_title.setText(data.getReceiver().getContract().getName());
                }
                String salaryRealStr = "到账" + StringUtils.toDecimal2String(data.getReceiver().getFee());
                if (StringUtils.isNotEmpty(data.getReceiver().getRemark())) {
                    salaryRealStr += "（" + data.getReceiver().getRemark() + "）";
                }
                holder.tv_subTitle.setText(salaryRealStr);
            }
        } else if (data.getDataType() == CalendarRecordEnum.TYPE_RECEIVER_PLAN.getValue()) {
            // Receive plans use their own helper because the label and amount depend on overdue
            // and status flags.
            initReceivePlanItem(data,holder);
        } else if (data.getDataType() == CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue()) {
            holder.tv_left.setText("应付");
            holder.tv_left.setBackgroundResource(R.drawable.tv_add_bg);
            holder.tv_left.setTextColor(mContext.getColor(com.sylatia.haoxilib.R.color.point_blue));
            if (data.getExpendPlan() != null) {
                // The paid stamp shows only for a finished expend plan; other statuses leave it
                // hidden by the reset above.
                if (data.getExpendPlan().getStatus()==ContractStatus.HASFINISHED.getValue()){
                    holder.iv_paied.setVisibility(View.VISIBLE);
                }
                // When no pact is found the title stays blank.
                PactTable pactTb = data.getExpendPlan().getPactTb(true);
                if (pactTb != null)
                    holder.tv_title.setText(pactTb.getName());

                String salaryRelationStr = "应付" + StringUtils.toDecimal2String(data.getExpendPlan().getFee());
                if (StringUtils.isNotEmpty(data.getExpendPlan().getRemark())) {
                    salaryRelationStr += "（" + data.getExpendPlan().getRemark() + "）";
                }
                holder.tv_subTitle.setText(salaryRelationStr);
            }
        } else if (data.getDataType() == CalendarRecordEnum.TYPE_EXPEND.getValue()) {
            holder.tv_left.setText("支出");
            holder.tv_left.setBackgroundResource(R.drawable.tv_get_bg);
            holder.tv_left.setTextColor(mContext.getColor(com.sylatia.haoxilib.R.color.get_bg));
            if (data.getExpend() != null) {
                PactTable pactTb = data.getExpend().getPactTb(true);
                // Titled by its pact when one is linked, otherwise by its category name.
                String title = "";
                if (pactTb != null) {
                    title = pactTb.getName();
                } else {
                    title = data.getExpend().getCategoryName(true);
                }
                holder.tv_title.setText(title);
                String salaryRealStr = "支出" + StringUtils.toDecimal2String(data.getExpend().getFee());
                if (StringUtils.isNotEmpty(data.getExpend().getRemark())) {
                    salaryRealStr += "（" + data.getExpend().getRemark() + "）";
                }
                holder.tv_subTitle.setText(salaryRealStr);
            }
        }
        return convertView;
    }

    /**
     * Only contract and receipt rows can get the over icon; every other type hides it explicitly.
     */
    private void initImageSign(RecordData data, ViewHolder holder) {
        switch (CalendarRecordEnum.getFromValue(data.getDataType())) {
            case TYPE_CONTRACT:
                if (data.getContract() == null)
                    break;
                // Any status other than ABORT or HASFINISHED keeps the icon hidden from the reset
                // in getView.
                switch (ContractStatus.getContractStatus(data.getContract().getStatus())) {
                    case ABORT:
                        holder.iv_over.setVisibility(View.VISIBLE);
                        holder.iv_over.setImageResource(R.mipmap.rili_hetongzhongzhi);
                        break;
                    case HASFINISHED:
                        holder.iv_over.setVisibility(View.VISIBLE);
                        holder.iv_over.setImageResource(R.mipmap.icon_over);
                        break;
                }
                break;
            case TYPE_RECEIVER:
                // A receipt shows the finished icon only when its contract exists, is HASFINISHED,
                // and the receipt itself asks for the icon via isShowIcon.
                if (data.getReceiver() != null && data.getReceiver().getContract() != null
                        && data.getReceiver().getContract().getStatus() == ContractStatus.HASFINISHED.getValue()) {
                    if (data.getReceiver().isShowIcon()) {
                        holder.iv_over.setImageResource(R.mipmap.icon_over);
                        holder.iv_over.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                holder.iv_over.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Builds the plan line in three steps, later ones overriding earlier: the outstanding amount,
     * then the overdue fee if the plan is past due, then for status 2 the full money. For example
     * money 1000 with 400 received shows the expected label and 600; if overdue it shows the
     * overdue fee instead; if status is 2 it shows the completed label and 1000.
     */
    private void initReceivePlanItem(RecordData data,ViewHolder holder){
        holder.tv_left.setText("计划");
        holder.tv_left.setBackgroundResource(R.drawable.tv_huikuan_bg);
        holder.tv_left.setTextColor(mContext.getColor(R.color.red_huikuan));
        ReceiverPlanBean bean = data.getReceiverPlanBean();
        if (bean != null) {
            String plan = "预计回款";
            // ArithUtil.sub takes the received fee from the planned money to get what remains due.
            String content = StringUtils.toDecimal2String(ArithUtil.sub(bean.getMoney(), bean.getFeeReceived())) ;
            if (data.getReceiverPlanBean().getContract() != null) {
                holder.tv_title.setText(data.getReceiverPlanBean().getContract().getName());
            }
            if (data.getReceiverPlanBean().isOutOfDate()) {
                plan = "逾期回款";
                content = StringUtils.toDecimal2String(data.getReceiverPlanBean().getOutDateFee());
            }
            switch (bean.getStatus()) {
                case 2: //完成 计划回款
                    plan = "回款完成";
                    content = StringUtils.toDecimal2String(data.getReceiverPlanBean().getMoney());
                    break;
                // Status 98 only adds the icon; the label and amount chosen above are kept.
                case 98://项目终止
                    holder.iv_over.setImageResource(R.mipmap.rili_hetongzhongzhi);
                    holder.iv_over.setVisibility(View.VISIBLE);
            }
            String salaryPlanStr = plan + content;
            if (StringUtils.isNotEmpty(data.getReceiverPlanBean().getRemark())) {
                salaryPlanStr += "（" + data.getReceiverPlanBean().getRemark() + "）";
            }
            holder.tv_subTitle.setText(salaryPlanStr);
        }
    }

    /**
     * The constructor stores the holder as the view's tag, so the holder is built once per
     * inflated view and found again through getTag.
     */
    class ViewHolder {
        TextView tv_left;
        TextView tv_title;
        TextView tv_subTitle;
        TextView tv_empty_data;
        ImageView iv_over;
        ImageView iv_paied;

        public ViewHolder(View view) {
            tv_left = (TextView) view.findViewById(R.id.tv_left);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_subTitle = (TextView) view.findViewById(R.id.tv_subTitle);
            tv_empty_data = (TextView) view.findViewById(R.id.tv_empty_data);
            iv_over = (ImageView) view.findViewById(R.id.iv_over);
            iv_paied = (ImageView) view.findViewById(R.id.iv_paied);
            view.setTag(this);
        }
    }
}
