package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sylatia.revenue.entity.TeamMember;

import java.util.ArrayList;
import java.util.Iterator;

public class TeamApplyAdapter extends BaseRecyclerAdapter {
    /**
     * Ids of rows whose role panel is expanded. Kept here so the state outlives individual view
     * holders.
     */
    public ArrayList<Integer> selecedIds = new ArrayList<>();

    public TeamApplyAdapter(Context context) {
        super(context);
    }

    public void removeSelectedIds(int data){
        Iterator<Integer> iterator = selecedIds.iterator();
        while (iterator.hasNext()) {
            // Unboxes the Integer, so this compares values. Every matching entry is removed.
            if (iterator.next() == data) {
                iterator.remove();
            }
        }
    }

    /**
     * The view type is the member's status.
     */
    @Override
    public int getItemViewType(int position) {
        TeamMember teamMember = (TeamMember)mData.get(position);
        if (teamMember.getStatus()==1){
            return 1;
        }
        return teamMember.getStatus();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only status 3 gets the pending holder. Every other status uses the expandable holder.
        if (viewType == 3) {
            return new TeamAppliViewHolder(parent);
        }
        return new TeamAppliCheckedViewHolder(parent,this);

    }
}
