/*
 * Fills the shared pick list with contract names. A contract row is checked when its guid equals
 * the selected id.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;

import com.sylatia.revenue.entity.Contract;

/**
 * Contracts to pick from.
 */
public class ContractSelectAdapter extends SelectedIdAdapter<Contract> {

    public ContractSelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(Contract item) {
        return item.getName();
    }
}
