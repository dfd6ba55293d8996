/*
 * Supplies the detail screen's view contract by reading the view held by ExpendableDetailModule.
 * The value is checked for null on every get().
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ExpendableDetailPV;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExpendableDetailModule_ProvideViewFactory implements Factory<ExpendableDetailPV.View> {
    private final ExpendableDetailModule module;

    public ExpendableDetailModule_ProvideViewFactory(ExpendableDetailModule module) {
        this.module = module;
    }

    @Override
    public ExpendableDetailPV.View get() {
        return provideView(module);
    }

    public static ExpendableDetailModule_ProvideViewFactory create(ExpendableDetailModule module) {
        return new ExpendableDetailModule_ProvideViewFactory(module);
    }

    public static ExpendableDetailPV.View provideView(ExpendableDetailModule module) {
        // A null view given to the module constructor only fails here, as NullPointerException
        // when the view is requested.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }
}
