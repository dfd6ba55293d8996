/*
 * Supplies the payment plan screen's view contract by returning the view that
 * EditPaysHuikuanPlanModule received at construction. The value is checked for null on each get().
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.EditPayHuiKuanContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditPaysHuikuanPlanModule_ProvideViewFactory implements Factory<EditPayHuiKuanContract.View> {
    private final EditPaysHuikuanPlanModule module;

    public EditPaysHuikuanPlanModule_ProvideViewFactory(EditPaysHuikuanPlanModule module) {
        this.module = module;
    }

    @Override
    public EditPayHuiKuanContract.View get() {
        return provideView(module);
    }

    public static EditPaysHuikuanPlanModule_ProvideViewFactory create(EditPaysHuikuanPlanModule module) {
        return new EditPaysHuikuanPlanModule_ProvideViewFactory(module);
    }

    public static EditPayHuiKuanContract.View provideView(EditPaysHuikuanPlanModule module) {
        // Because the module returns its field unchanged, a module constructed with null makes
        // this throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }
}
