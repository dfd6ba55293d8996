/*
 * Fills the shared pick list with customer names. A customer row is checked when its guid equals
 * the selected id.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;

import com.sylatia.revenue.entity.Customer;

/**
 * Customers or suppliers to pick from.
 */
public class CustomerAdapter extends SelectedIdAdapter<Customer> {

    public CustomerAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(Customer item) {
        return item.getName();
    }
}
