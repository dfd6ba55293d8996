/*
 * Recycler adapter that shows one summary card per Invoices group in item_invoices. Each card
 * shows the joined invoice numbers, the distinct issue dates, the fee total, the tax rate and the
 * invoice count. Every bind recomputes these from the group's InvoicesItems list, and nothing is
 * cached between binds. The adapter holds the caller's list by reference, so RecyclerView has to
 * be notified after that list changes or is replaced.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;

import java.util.ArrayList;
import java.util.List;

public class InvoicesAdapter extends RecyclerView.Adapter<InvoicesAdapter.ViewHolder> {
    private List<Invoices> mDatas;
    protected LayoutInflater mInflater;
    private Context mContext;
    private InvoicesAdapter.OnRemoveListener onRemoveListener;

    /**
     * Swaps the list reference and returns this for chaining; it sends no change notification, so
     * the caller must refresh the view.
     */
    public InvoicesAdapter setDatas(List<Invoices> datas) {
        this.mDatas = datas;
        return this;
    }

    public InvoicesAdapter(Context context,
                           List<Invoices> datas, OnRemoveListener onRemoveListener) {
        this.mContext = context;
        this.mDatas = datas;
        this.onRemoveListener = onRemoveListener;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * This form leaves the remove listener null.
     */
    public InvoicesAdapter(Context context,
                           List<Invoices> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public InvoicesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.item_invoices, viewGroup, false);
        return new InvoicesAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(InvoicesAdapter.ViewHolder holder, final int position) {
        Invoices item = mDatas.get(position);

        // Collects each issue date once in first-seen order, e.g. dates A, B, A give A, B.
        ArrayList<String> tempDates = new ArrayList<>();
        String invoiceNum = "";
        String invoiceDate = "";
        int countInvoice = 0;
        double invoiceTotalFee = 0;
        // A null or empty item list leaves every value at its default, so the card shows blank
        // numbers and dates, a fee of 0 and a count of 0张.
        if (item.getInvoicesItemsList() != null && item.getInvoicesItemsList().size() > 0) {
            countInvoice = item.getInvoicesItemsList().size();
            for (int i = 0; i < item.getInvoicesItemsList().size(); i++) {
                InvoicesItems invoicesItem = item.getInvoicesItemsList().get(i);
                // Numbers are joined with a full-width comma placed only between entries, e.g. 001
                // and 002 give 001，002 with no trailing separator.
                invoiceNum += invoicesItem.getInvoiceNumber();
                invoiceDate = invoicesItem.getInvoiceDate();
                if(!tempDates.contains(invoiceDate)){
                    tempDates.add(invoiceDate);
                }
                // The fee total is the sum of every item's fee as a double, e.g. 100.5 and 200
                // give 300.5 before formatting.
                invoiceTotalFee += invoicesItem.getInvoiceFee();
                if (i < item.getInvoicesItemsList().size() - 1) {
                    invoiceNum += "，";
                }
            }
        }
        // Joins the distinct dates with the same between-entries separator used for the numbers.
        StringBuffer invoicesDates = new StringBuffer();
        if (tempDates.size() > 0) {
            for (int i = 0; i < tempDates.size(); i++) {
                invoicesDates.append(tempDates.get(i));
                if (i < tempDates.size() - 1) {
                    invoicesDates.append("，");
                }
            }
        }
        holder.tv_invoice_num.setText("发票号码：" + invoiceNum);
        holder.tv_invoice_date.setText("开票日期：" + invoicesDates.toString());
        holder.tv_invoice_fee.setText("金        额：" + StringUtils.toDecimal2String(invoiceTotalFee));
        // The rate is printed as the entity returns it, followed by a percent sign, e.g. 13 shows
        // 13%.
        holder.tv_invoice_tax_rate.setText("税        率：" + item.getInvoiceRate() + "%");
        holder.tv_invoice_count.setText("发票张数：" + countInvoice + "张");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    public interface OnRemoveListener {
        void onRemoved(String id);
    }

    /**
     * Looks up the five text views once per inflated row, so each bind reuses them instead of
     * searching again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_invoice_num;//发票号码
        TextView tv_invoice_date;//开票日期
        TextView tv_invoice_fee;//开票金额
        TextView tv_invoice_tax_rate;//税率
        TextView tv_invoice_count;//发票张数

        public ViewHolder(View itemView) {
            super(itemView);
            tv_invoice_num = (TextView) itemView.findViewById(R.id.tv_invoice_num);
            tv_invoice_date = (TextView) itemView.findViewById(R.id.tv_invoice_date);
            tv_invoice_fee = (TextView) itemView.findViewById(R.id.tv_invoice_fee);
            tv_invoice_tax_rate = (TextView) itemView.findViewById(R.id.tv_invoice_tax_rate);
            tv_invoice_count = (TextView) itemView.findViewById(R.id.tv_invoice_count);
        }
    }
}
