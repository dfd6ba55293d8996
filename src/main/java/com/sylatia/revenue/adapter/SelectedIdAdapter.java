/*
 * Base for the pick lists. Each row inflates item_contract, takes its text from getName, and is
 * checked when the item's guid equals selectedId. Changing the selection rebinds every row, so the
 * old mark clears.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.haoxilib.entity.BaseEntity;
import com.sylatia.revenue.R;

/**
 * A pick list whose row of the given guid shows checked.
 */
abstract class SelectedIdAdapter<T extends BaseEntity> extends BaseRecyclerAdapter<T> {
    private String selectedId;

    SelectedIdAdapter(Context context) {
        super(context);
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    protected abstract String getName(T item);

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<T>(parent, R.layout.item_contract) {
            @Override
            public void setData(T data) {
                TextView rdo_select = $(R.id.rdo_select);
                ((TextView) $(R.id.tv_name)).setText(getName(data));
                // A null guid is never selected, and a null selectedId matches no row.
                boolean selected = data.getGuid() != null && data.getGuid().equals(selectedId);
                rdo_select.setSelected(selected);
                // Both the selected state and the left drawable change between the checked and
                // unchecked icons.
                rdo_select.setCompoundDrawablesWithIntrinsicBounds(selected ? R.mipmap.rdo_checked : R.mipmap.rdo_unchecked, 0, 0, 0);
            }
        };
    }
}
