/*
 * Binds one InvoicesItems entry to an item_invoice row. The row shows the date, fee and invoice
 * number, and then either the invoice image or an add button. Date taps and add taps go to the
 * listeners passed in by InvoiceListAdapter.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.utils.ImageUtil;

public class InvoiceListViewHolder extends BaseViewHolder<InvoicesItems> {
    ImageView iv_tax = $(R.id.iv_tax);
    LinearLayout ll_add = $(R.id.ll_add);
    ImageButton ivbtn_remove = $(R.id.ivbtn_remove);
    TextView tv_time = $(R.id.tv_time);
    RelativeLayout rl_img = $(R.id.rl_img);
    RelativeLayout rl_add = $(R.id.rl_add);

    /**
     * These are EditTexts, but this holder only writes their text and attaches no watcher, so
     * edits are not copied back into the item here.
     */
    EditText et_fee = $(R.id.et_fee);
    EditText et_tax_num = $(R.id.et_tax_num);
    private InvoiceListAdapter.OnAddInvoiceListener onAddInvoiceListener;
    private InvoiceListAdapter.OnSelectedDateListener onSelectedDateListener;

    public InvoiceListViewHolder(ViewGroup parent, InvoiceListAdapter.OnAddInvoiceListener onAddInvoiceListener, InvoiceListAdapter.OnSelectedDateListener onSelectedDateListener) {
        super(parent, R.layout.item_invoice);
        this.onAddInvoiceListener = onAddInvoiceListener;
        this.onSelectedDateListener = onSelectedDateListener;
    }

    /**
     * Holders are recycled, so every bind sets the text fields from the item; an empty value
     * clears its field.
     */
    @Override
    public void setData(InvoicesItems item) {
        tv_time.setText(item.getInvoiceDate());
        // A fee of zero or less shows an empty field instead of a number, e.g. 0 gives "" while
        // 12.5 is formatted by toFloat2String.
        et_fee.setText(item.getInvoiceFee() > 0 ? StringUtils.toFloat2String(item.getInvoiceFee()) : "");
        et_tax_num.setText(item.getInvoiceNumber());
        // The date listener is called without a null check, so a date tap needs
        // setOnSelectedDateListener on the adapter before this holder was created.
        tv_time.setOnClickListener(view -> onSelectedDateListener.onSelectedDate(tv_time));
        // An id of -1 marks the add row. It hides the image area, shows the add button and ignores
        // the item's file path.
        if (item.getId() == -1) {
            rl_img.setVisibility(View.GONE);
            rl_add.setVisibility(View.VISIBLE);
            // Like the date tap, this needs the adapter's add listener to be set before holder
            // creation, because it is invoked without a null check.
            rl_add.setOnClickListener(view -> onAddInvoiceListener.onAddInvoiceClick());

        } else {
            rl_img.setVisibility(View.VISIBLE);
            rl_add.setVisibility(View.GONE);
            // With no file path the image call is skipped and iv_tax is left unchanged.
            if (StringUtils.isNotEmpty(item.getFilePath())) {
                // Both branches call the same loader, so http addresses and local paths are
                // displayed the same way.
                if (item.getFilePath().startsWith("http")) {
                    ImageUtil.showPicture(getContext(), item.getFilePath(), iv_tax);
                } else {
                    ImageUtil.showPicture(getContext(), item.getFilePath(), iv_tax);
                }
            }
        }

    }

}
