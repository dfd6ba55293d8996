package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Single-choice list of companies. The chosen row is tracked by its "uuid" value, not by position,
 * so the selection survives list changes.
 */
public class SelectCompanyDataAdapter extends BaseAdapter {
    public static ArrayList<String> showIcons = new ArrayList<>();

    private List<Map<String, Object>> list;
    private Context mContext;
    private String selectedUUID;

    public SelectCompanyDataAdapter(List<Map<String, Object>> list, Context context) {
        this.list = list;
        mContext = context;
    }

    public void setSelectedUUID(String selectedUUID) {
        this.selectedUUID = selectedUUID;
    }

    public String getSelectedUUID() {
        return selectedUUID;
    }

    /**
     * Empties the held list in place, which is the same object the caller passed in. It does not
     * call notifyDataSetChanged.
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    public List<Map<String, Object>> getList() {
        return list;
    }

    /**
     * Replaces the list reference and redraws the rows. A null list shows zero rows.
     */
    public void setList(List<Map<String, Object>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if (list != null) {
            return list.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // The ViewHolder constructor stores itself as the view's tag, so getTag() returns it
            // when the view is reused.
            view = View.inflate(mContext, R.layout.item_select_company, null);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Reset to unchecked first because recycled views keep the icon from their last row.
        holder.tv_data_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.rdo_unchecked, 0);
        Object objItem = getItem(i);
        if (objItem != null) {
            Map<String, Object> data = (Map<String, Object>) objItem;
            if (data != null) {
                holder.tv_data_type.setText(StringUtils.toString(data.get("type")));
                holder.tv_company_name.setText(StringUtils.toString(data.get("name")));
                holder.tv_num.setText(StringUtils.toString(data.get("num")));
                String uuid = StringUtils.toString(data.get("uuid"));
                // While selectedUUID is null, no row shows as checked.
                if (uuid != null && uuid.equals(selectedUUID)) {
                    holder.tv_data_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.rdo_checked, 0);
                }
                // Only one uuid is held. Redrawing the whole list clears the icon from the
                // previously checked row.
                holder.tv_data_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedUUID = StringUtils.toString(data.get("uuid"));
                        notifyDataSetChanged();
                    }
                });
            }
        }
        return view;
    }

    class ViewHolder{
        TextView tv_data_type;
        TextView tv_company_name;
        TextView tv_num;

        public ViewHolder(View view) {
            tv_data_type = (TextView)view.findViewById(R.id.tv_data_type);
            tv_company_name = (TextView)view.findViewById(R.id.tv_company_name);
            tv_num = (TextView)view.findViewById(R.id.tv_num);
            view.setTag(this);
        }
    }
}
