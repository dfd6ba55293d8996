/*
 * Attaches a debouncing click listener to the tv_date view that calls doSelectRecyclerData on the
 * activity, and removes it again in unbind. The one-argument constructor searches the activity
 * window's decor view, and findRequiredView throws when tv_date is absent. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.sylatia.revenue.ui.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class CashFlowListUnitActivity_ViewBinding implements Unbinder {
    private CashFlowListUnitActivity target;

    /**
     * Held so unbind can clear the listener and stop the view from calling into the activity.
     */
    private View view2131232037;

    public CashFlowListUnitActivity_ViewBinding(CashFlowListUnitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CashFlowListUnitActivity_ViewBinding(final CashFlowListUnitActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_date, "method 'doSelectRecyclerData'");
        view2131232037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doSelectRecyclerData();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view2131232037.setOnClickListener(null);
        view2131232037 = null;
    }
}
