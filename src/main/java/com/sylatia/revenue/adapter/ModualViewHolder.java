/*
 * Binds one TeamMember.TeamRole to an item_modual row, with the role's name as the title and its
 * items in a nested grid.
 */
package com.sylatia.revenue.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.widget.MGridView;

public class ModualViewHolder extends BaseViewHolder<TeamMember.TeamRole> {
    TextView tv_title = $(R.id.tv_title);
    MGridView mGridView = $(R.id.mGridView);

    public ModualViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_modual);
    }

    @Override
    public void setData(TeamMember.TeamRole item) {
        tv_title.setText(item.getName());
        // A new ModuleItemsAdapter is made on every bind, so the grid always shows the items of
        // the role just bound.
        ModuleItemsAdapter adapter = new ModuleItemsAdapter(getContext(), item.getItems());
        mGridView.setAdapter(adapter);
    }
}
