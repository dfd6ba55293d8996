/*
 * Fills the shared pick list with one line per instalment: category, due time and the fee to two
 * decimals, separated by double spaces. Selection goes by guid.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;

import com.sylatia.revenue.entity.PayableEntity;

/**
 * Payment instalments to pick from: category, due date and amount.
 */
public class ChoosePayOrderAdapter extends SelectedIdAdapter<PayableEntity> {

    public ChoosePayOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected String getName(PayableEntity item) {
        return item.getCategoryName() + "  " + item.getTopayTime() + "  " + com.sylatia.haoxilib.utils.StringUtils.toDecimal2String(item.getFee());
    }
}
