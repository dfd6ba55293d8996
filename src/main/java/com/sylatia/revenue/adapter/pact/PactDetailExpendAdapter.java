/*
 * Turns expense records into list rows showing date, formatted fee and method, and routes two user
 * actions out of the list. Tapping a row starts PaysDetailActivity with the item's uuid under
 * DATA_ID. Tapping the revoke label posts a message carrying the item to GlobalEventBus, addressed
 * to PactDetailEvent. The adapter keeps the same list it hands to the base class, so the click
 * handler looks up positions in the list the rows were bound from.
 */
package com.sylatia.revenue.adapter.pact;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.PactDetailEvent;
import com.sylatia.revenue.entity.common.ExpendItem;
import com.sylatia.revenue.ui.newpay.PaysDetailActivity;
import com.sylatia.revenue.widget.common.CommonRecyclerViewAdapter;
import com.sylatia.revenue.widget.common.CommonRecyclerViewHolder;

import java.util.List;

public class PactDetailExpendAdapter extends CommonRecyclerViewAdapter<ExpendItem> {

    /**
     * Used as the Context for the detail Intent and to start it.
     */
    Activity activity;
    private final List<ExpendItem> list;

    public PactDetailExpendAdapter(Activity activity, List<ExpendItem> list, int layoutResId) {
        super(activity, list, layoutResId);
        this.activity = activity;
        this.list = list;
        // Registered once at construction. The handler reads the list when the click happens, not
        // when the row was bound.
        initItemClickListener();
    }

    public PactDetailExpendAdapter(Activity activity, List<ExpendItem> list) {
        this(activity, list, R.layout.item_pay_detail);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, ExpendItem item) {
        holder.setText(R.id.tv_date, item.getExpendTime());
        holder.setText(R.id.tv_fee, StringUtils.formatAmount(Double.valueOf(item.getFee())));
        holder.setText(R.id.tv_method, item.getExpendWayName());
        TextView tvCancel = (TextView) holder.getView(R.id.tv_cancel);
        // Views are recycled, so both branches set visibility and the listener; neither branch
        // relies on the row's previous state.
        if (item.isShowRevoke()) {
            tvCancel.setVisibility(View.VISIBLE);
            // The lambda captures the item from this bind, so a recycled row always revokes the
            // item it currently shows.
            holder.getView(R.id.tv_cancel).setOnClickListener(v -> {
                Message msg = new Message();
                // Receivers tell a revoke request apart by this what code; obj carries the
                // ExpendItem itself.
                msg.what = IntentConfig.MSG_WHAT_EXPEND_REVOKE;
                msg.obj = item;
                GlobalEventBus.sendMessage(msg, PactDetailEvent.class.getName());
            });
        } else {
            tvCancel.setVisibility(View.GONE);
            // Clearing the listener keeps a hidden label from still holding an item bound to this
            // row earlier.
            tvCancel.setOnClickListener(null);
        }
    }

    private void initItemClickListener() {
        setOnItemClickListener((view, position) -> {
            ExpendItem item = list.get(position);
            Intent intent = new Intent(activity, PaysDetailActivity.class);
            // The detail screen receives only the item's uuid, not the item object.
            intent.putExtra("DATA_ID", item.getUuid());
            activity.startActivity(intent);
        });
    }

}
