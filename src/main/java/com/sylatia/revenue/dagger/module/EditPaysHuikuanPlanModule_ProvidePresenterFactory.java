/*
 * Produces the EditPayHuiKuanContract.Presenter binding from a concrete EditPayHuiKuanPresenter.
 * On get(), the injected provider is asked for a presenter first. The presenter is then passed to
 * EditPaysHuikuanPlanModule.providePresenter, and the result is checked for null before it is
 * returned. The factory caches nothing, so each get() repeats the provider call and the module
 * call.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.EditPayHuiKuanContract;
import com.sylatia.revenue.contract.presenter.EditPayHuiKuanPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditPaysHuikuanPlanModule_ProvidePresenterFactory implements Factory<EditPayHuiKuanContract.Presenter> {
    private final EditPaysHuikuanPlanModule module;
    private final Provider<EditPayHuiKuanPresenter> presenterProvider;

    public EditPaysHuikuanPlanModule_ProvidePresenterFactory(EditPaysHuikuanPlanModule module, Provider<EditPayHuiKuanPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EditPayHuiKuanContract.Presenter get() {
        // Order matters only in that the module method needs the provider's value as its argument;
        // nothing else happens between the two calls.
        return providePresenter(module, presenterProvider.get());
    }

    public static EditPaysHuikuanPlanModule_ProvidePresenterFactory create(
            EditPaysHuikuanPlanModule module, Provider<EditPayHuiKuanPresenter> presenterProvider) {
        return new EditPaysHuikuanPlanModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static EditPayHuiKuanContract.Presenter providePresenter(
            EditPaysHuikuanPlanModule module, EditPayHuiKuanPresenter presenter) {
        // Fails with NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }
}
