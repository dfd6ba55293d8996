/*
 * Turns a concrete EditHuiKuanPresenter into the EditHuiKuanContract.Presenter binding. get()
 * first asks the injected provider for a presenter, then passes it through
 * EditHuikuanPlanModule.providePresenter, then rejects a null result. The factory keeps no
 * instance of its own, so every get() repeats all three steps.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.EditHuiKuanContract;
import com.sylatia.revenue.contract.presenter.EditHuiKuanPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditHuikuanPlanModule_ProvidePresenterFactory implements Factory<EditHuiKuanContract.Presenter> {
    private final EditHuikuanPlanModule module;
    private final Provider<EditHuiKuanPresenter> presenterProvider;

    public EditHuikuanPlanModule_ProvidePresenterFactory(EditHuikuanPlanModule module, Provider<EditHuiKuanPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EditHuiKuanContract.Presenter get() {
        // The provider is queried before the module method runs, so whether callers see one shared
        // presenter or a fresh one depends on that provider, not on this class.
        return providePresenter(module, presenterProvider.get());
    }

    public static EditHuikuanPlanModule_ProvidePresenterFactory create(
            EditHuikuanPlanModule module, Provider<EditHuiKuanPresenter> presenterProvider) {
        return new EditHuikuanPlanModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static EditHuiKuanContract.Presenter providePresenter(
            EditHuikuanPlanModule module, EditHuiKuanPresenter presenter) {
        // Throws NullPointerException if the module method returns null, so a null presenter is
        // never injected.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }
}
