/*
 * Binds one BridgeData row, showing its name and a radio-style drawable picked by its status.
 */
package com.sylatia.revenue.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.BridgeData;

public class BridgeDataSelectViewHolder extends BaseViewHolder<BridgeData> {
    /**
     * Field initializers run only after the super constructor returns, so these lookups happen
     * once the holder has been built from its layout.
     */
    TextView tv_name = (TextView) $(R.id.tv_name);
    TextView rdo_select = (TextView) $(R.id.rdo_select);

    public BridgeDataSelectViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_contract);
    }

    @Override
    public void setData(BridgeData data) {
        tv_name.setText(data.getName());
        // Re-enabled on every bind because a recycled row may have been disabled by status 9999.
        rdo_select.setEnabled(true);
        itemView.setEnabled(true);
        // Any status other than 0, 1 or 9999 sets neither selection nor drawable, leaving what the
        // reused row last showed.
        switch (data.getStatus()) {
            case 0:
                rdo_select.setSelected(false);
                rdo_select.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_unchecked, 0, 0, 0);
                break;
            case 1:
                rdo_select.setSelected(true);
                rdo_select.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_checked, 0, 0, 0);
                break;
            case 9999:
                itemView.setEnabled(false);
                rdo_select.setEnabled(false);
                rdo_select.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rdo_disabled, 0, 0, 0);
                rdo_select.setSelected(true);
                break;
        }
    }
}
