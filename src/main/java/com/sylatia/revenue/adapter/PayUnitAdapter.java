/*
 * Adapter for pay unit rows that also stores the total fee the rows are scaled against. Entries
 * with view type 2 get MoreUnitRecordViewHolder and all others get PayUnitViewHolder, which is
 * given this adapter so it can read the total.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.entity.PayUnitEntity;

public class PayUnitAdapter extends BaseRecyclerAdapter {
    /**
     * Read by each PayUnitViewHolder when it binds. While it is 0 (the default), every bar is zero
     * width.
     */
    private double totalFee;

    public PayUnitAdapter(Context context) {
        super(context);
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public double getTotalFee() {
        return totalFee;
    }

    @Override
    public int getItemViewType(int position) {
        // view type 2: "more" entry, otherwise a normal unit row
        if (((PayUnitEntity) mData.get(position)).getViewType() == 2) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new MoreUnitRecordViewHolder(parent);
        } else {
            return new PayUnitViewHolder(parent, this);
        }

    }
}
