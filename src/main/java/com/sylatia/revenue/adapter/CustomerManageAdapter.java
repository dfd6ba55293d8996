/*
 * Each customer row is built in code: a white panel with name and contact lines inside a swipe
 * layout, followed by modify and delete buttons that have fixed ids. Item rows are view type 0.
 * When the footer is enabled, one extra position after the data uses the footer layout. Only item
 * rows are bound here; the footer holder receives no data.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.fragment.ContactItemViewHolder;
import com.sylatia.revenue.utils.ScreenUtil;

import java.util.List;

/**
 * Customer rows that swipe open to edit and delete buttons, with an optional footer row. The list
 * given is used as it is, so refilling it and notifying shows the new rows.
 */
public class CustomerManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any view type other than this is an item row; item rows use 0.
     */
    private static final int TYPE_FOOTER = 1;
    protected Context mContext;
    /**
     * Must not be null, because getItemCount and getItemViewType read its size directly.
     */
    private List<Customer> mDatas;
    private final boolean showFootView;

    public CustomerManageAdapter(Context context, List<Customer> datas, boolean showFootView) {
        mContext = context;
        mDatas = datas;
        this.showFootView = showFootView;
    }

    public void setDatas(List<Customer> datas) {
        // Swaps the list without notifying, so the caller must call a notify method before the
        // rows change.
        mDatas = datas;
    }

    @Override
    public int getItemCount() {
        // For example, 5 customers with the footer enabled give 6 positions, and the last one is
        // the footer.
        return mDatas.size() + (showFootView ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot just past the data can be the footer, e.g. position 5 when there are 5
        // customers.
        return position < mDatas.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_customer_footer, parent, false));
        }
        // Item rows ignore the parent and are built from the adapter's context instead of being
        // inflated.
        return new ItemViewHolder(mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Footer holders fall through without binding, so the footer position never reads past
            // the data.
            Customer customer = mDatas.get(position);
            ItemViewHolder item = (ItemViewHolder) holder;
            item.tv_name.setText(customer.getName());
            // Contact and phone are shown on one line, two spaces apart, each passed through
            // StringUtils.toString first.
            item.tv_contact.setText(StringUtils.toString(customer.getContact()) + "  " + StringUtils.toString(customer.getPhone()));
        }
    }

    public static class ItemViewHolder extends ContactItemViewHolder {
        final TextView tv_name;
        final TextView tv_contact;

        ItemViewHolder(Context context) {
            // Children are added in this order: the panel, then the modify button, then the delete
            // button.
            super(new SwipeMenuLayout(context));
            SwipeMenuLayout root = (SwipeMenuLayout) itemView;
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout item = new LinearLayout(context);
            // The panel and both buttons get resource ids, so code can find them with findViewById
            // just as in an inflated row.
            item.setId(R.id.ll_item);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setBackgroundColor(Color.WHITE);
            int pad = ScreenUtil.dp2px(context, 12);
            item.setPadding(pad, pad, pad, pad);
            tv_name = new TextView(context);
            tv_name.setTextSize(16);
            tv_name.setTextColor(Color.BLACK);
            tv_contact = new TextView(context);
            item.addView(tv_name);
            item.addView(tv_contact);
            root.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(button(context, R.id.btnModify, "修改", Color.parseColor("#448EF3")));
            root.addView(button(context, R.id.btnDel, "删除", Color.parseColor("#F25A5A")));
        }

        private static View button(Context context, int id, String text, int color) {
            Button button = new Button(context);
            button.setId(id);
            button.setText(text);
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(color);
            // Each button is 72dp wide and as tall as the row.
            button.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dp2px(context, 72), ViewGroup.LayoutParams.MATCH_PARENT));
            return button;
        }
    }

    public static class FootViewHolder extends com.sylatia.haoxilib.adapter.FootViewHolder {
        FootViewHolder(View itemView) {
            super(itemView);
        }
    }
}
