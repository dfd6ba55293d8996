/*
 * Supplies the edit-plan screen's view contract by asking EditHuikuanPlanModule for the view it
 * was constructed with. Nothing is cached here, so each get() reads the module again.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.EditHuiKuanContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditHuikuanPlanModule_ProvideViewFactory implements Factory<EditHuiKuanContract.View> {
    private final EditHuikuanPlanModule module;

    public EditHuikuanPlanModule_ProvideViewFactory(EditHuikuanPlanModule module) {
        this.module = module;
    }

    @Override
    public EditHuiKuanContract.View get() {
        return provideView(module);
    }

    public static EditHuikuanPlanModule_ProvideViewFactory create(EditHuikuanPlanModule module) {
        return new EditHuikuanPlanModule_ProvideViewFactory(module);
    }

    public static EditHuiKuanContract.View provideView(EditHuikuanPlanModule module) {
        // A module built with a null view fails here with NullPointerException instead of
        // injecting null.
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }
}
