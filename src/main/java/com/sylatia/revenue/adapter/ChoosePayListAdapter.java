/*
 * Fills the shared pick list with pact names. A row is checked when its guid matches the selected
 * id.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;

import com.sylatia.revenue.entity.newpays.Pact;

/**
 * Payables (pacts) to pick from.
 */
public class ChoosePayListAdapter extends SelectedIdAdapter<Pact> {

    public ChoosePayListAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(Pact item) {
        return item.getName();
    }
}
