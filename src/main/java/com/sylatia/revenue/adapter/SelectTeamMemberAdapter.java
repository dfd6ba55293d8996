package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of team members. Selection is kept as member ids in `selected`.
 */
public class SelectTeamMemberAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TeamMember> mDatas = new ArrayList<>();
    private List<Integer> selected = new ArrayList<>();


    public SelectTeamMemberAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list. addDatas later clears and refills that same list, and a null list
     * makes getCount throw.
     */
    public SelectTeamMemberAdapter(Context context, List<TeamMember> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the live list, so callers see later clicks.
     */
    public List<Integer> getSelected() {
        return selected;
    }

    public void addDatas(List<TeamMember> datas){
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_select_admin, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final TeamMember item = this.mDatas.get(i);
        holder.rdo_name.setText(item.getUserName());
        holder.tv_role.setText(item.getUserRoleLocal());

        // Set checked in both branches, because a recycled RadioButton keeps its previous state.
        if (selected.contains(item.getId()))
            holder.rdo_name.setChecked(true);
        else
            holder.rdo_name.setChecked(false);
        holder.rdo_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing before adding keeps at most one id in the list.
                selected.clear();
                selected.add(item.getId());
                notifyDataSetChanged();
            }
        });
        return view;
    }

    private class ViewHolder {
        RadioButton rdo_name;
        TextView tv_role;

        public ViewHolder(View view) {
            rdo_name = (RadioButton) view.findViewById(R.id.rdo_name);
            tv_role = (TextView) view.findViewById(R.id.tv_role);
        }
    }
}
