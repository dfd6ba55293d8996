/*
 * Binds one month's InvoicesData to an item_invoices_list row. It shows the title, the invoice
 * date and three amounts, each amount formatted by toDecimal2String after its label.
 */
package com.sylatia.revenue.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.InvoicesData;

public class InvoicesListViewHolder extends BaseViewHolder<InvoicesData> {
    TextView tv_title = $(R.id.tv_title);
    TextView tv_fact_received = $(R.id.tv_fact_received);
    TextView tv_invoices_fee = $(R.id.tv_invoices_fee);
    TextView tv_invoice_date = $(R.id.tv_invoice_date);
    TextView tv_invoice_total = $(R.id.tv_invoice_total);

    public InvoicesListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_invoices_list);
    }

    @Override
    public void setData(InvoicesData item) {
        // The item is dereferenced at once, so a null item cannot be bound here.
        tv_title.setText(item.getTitle());
        tv_invoices_fee.setText("当月开票：" + StringUtils.toDecimal2String(item.getInvoicesFee()));
        tv_invoice_date.setText("开票日期：" + item.getInvoiceDate());
        tv_fact_received.setText("当月实收：" + StringUtils.toDecimal2String(item.getFactReceived()));
        // Every bind overwrites all five views, so a recycled row keeps nothing from earlier data.
        tv_invoice_total.setText("当月开票额：" + StringUtils.toDecimal2String(item.getInvoicesTotal()));


    }
}
