/*
 * Recycler adapter for the editable invoice item list. It hands its add-invoice and date-picking
 * listeners to each InvoiceListViewHolder it creates.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class InvoiceListAdapter extends BaseRecyclerAdapter {

    private OnAddInvoiceListener onAddInvoiceListener;
    private OnSelectedDateListener onSelectedDateListener;

    public InvoiceListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders keep the listener references they get here, so both setters must be called
        // before the list creates rows; a later set does not reach existing holders.
        return new InvoiceListViewHolder(parent, onAddInvoiceListener, onSelectedDateListener);
    }

    public void setOnAddInvoiceListener(OnAddInvoiceListener onAddInvoiceListener) {
        this.onAddInvoiceListener = onAddInvoiceListener;
    }

    public void setOnSelectedDateListener(OnSelectedDateListener onSelectedDateListener) {
        this.onSelectedDateListener = onSelectedDateListener;
    }

    /**
     * Called when the add row is tapped.
     */
    public interface OnAddInvoiceListener {
        void onAddInvoiceClick();
    }

    /**
     * Receives the tapped date TextView itself, so the callee can write a chosen date straight
     * into that row.
     */
    public interface OnSelectedDateListener {
        void onSelectedDate(TextView child);
    }
}
