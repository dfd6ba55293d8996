/*
 * Adapter whose only override ignores viewType and makes every row a RecordReceivableViewHolder,
 * so each row shows one contract's receivable summary.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class RecordReceivableAdapter  extends BaseRecyclerAdapter{

    public RecordReceivableAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordReceivableViewHolder(parent);
    }


}
