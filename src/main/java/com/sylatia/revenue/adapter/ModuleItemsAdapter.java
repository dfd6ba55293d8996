/*
 * Shows selectable module rows in a list and enforces a link between the cash-flow module and the
 * receive and pay modules. getView binds each ModuleEntity to a recycled row and attaches a click
 * listener that toggles the entity's selected flag in place in the shared list, then redraws the
 * icon. Selecting cash flow also selects receive and pay, while deselecting receive or pay is
 * refused as long as a cash-flow entry is selected. Each accepted toggle records a
 * "has_changed_module" flag in Storage.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.ModuleEntity;
import com.sylatia.revenue.entity.TeamModual;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.List;

public class ModuleItemsAdapter extends BaseAdapter {

    /**
     * Held by reference, and the click listeners write selection flags straight into its entries.
     */
    private List<ModuleEntity> mDatas;
    private Context mContext;

    private LayoutInflater mInflater;

    public ModuleItemsAdapter(Context context, List<ModuleEntity> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the same list the rows mutate, so callers read the current selections from it.
     */
    public List<ModuleEntity> getmDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // Inflates a row and caches its TextView in a tag only for a new view; recycled views
        // reuse the cached holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_modual_action, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_action = convertView.findViewById(R.id.tv_action);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ModuleEntity item = mDatas.get(position);

        viewHolder.tv_action.setText(item.getmText());
        if (item.isSelected()) {
            viewHolder.tv_action.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.optfor,0,0,0);
        } else {
            viewHolder.tv_action.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.noopt_blue,0,0,0);

        }

        // The listener needs an effectively final copy because viewHolder is assigned on two
        // paths.
        ViewHolder finalViewHolder = viewHolder;
        viewHolder.tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isSelected()) {
                    // receive/pay modules cannot be deselected while cash-flow analysis is selected
                    if(item.getmValue()==TeamModual.MODUAL_RECEIVE.getValue()||item.getmValue()==TeamModual.MODUAL_PAY.getValue()){
                        // Scans the whole list, so any selected cash-flow entry blocks the
                        // deselection, and the early return also skips the Storage flag.
                        for(ModuleEntity entity:mDatas){
                            if(entity.getmValue()== TeamModual.MODUAL_CASHFLOW.getValue()){
                                if(entity.isSelected()){
                                    ToastUtils.toast("统计分析已选择，不允许取消选择当前选项");
                                    return;
                                }
                            }
                        }
                    }
                    // Only this row's icon changes here, so a full refresh is not needed.
                    item.setSelected(false);
                    finalViewHolder.tv_action.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.noopt_blue, 0, 0, 0);
                } else {
                    item.setSelected(true);
                    if(item.getmValue()== TeamModual.MODUAL_CASHFLOW.getValue()){
                        for(ModuleEntity entity:mDatas){
                            if(entity.getmValue()==TeamModual.MODUAL_RECEIVE.getValue()||entity.getmValue()==TeamModual.MODUAL_PAY.getValue()){
                                entity.setSelected(true);
                            }
                        }
                        // Receive and pay rows may be elsewhere in the list, so every row is
                        // redrawn to show their new icons.
                        notifyDataSetChanged();
                    }
                    finalViewHolder.tv_action.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.optfor, 0, 0, 0);
                }
                // Reached after every accepted select or deselect, never after a refused one.
                Storage.saveBoolean("has_changed_module", true);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tv_action;
    }
}
