/*
 * Produces the ExpendableDetailPV.Presenter binding. get() asks the stored provider for a concrete
 * ExpendableDetailPresenter and passes it to ExpendableDetailModule.providePresenter. It then
 * rejects a null result. Only the module and the provider are kept, so one shared instance versus
 * a new one per call is decided by the provider and the component, not here.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ExpendableDetailPV;
import com.sylatia.revenue.contract.presenter.ExpendableDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExpendableDetailModule_ProvidePresenterFactory implements Factory<ExpendableDetailPV.Presenter> {
    private final ExpendableDetailModule module;
    private final Provider<ExpendableDetailPresenter> presenterProvider;

    public ExpendableDetailModule_ProvidePresenterFactory(ExpendableDetailModule module, Provider<ExpendableDetailPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ExpendableDetailPV.Presenter get() {
        return providePresenter(module, presenterProvider.get());
    }

    public static ExpendableDetailModule_ProvidePresenterFactory create(
            ExpendableDetailModule module, Provider<ExpendableDetailPresenter> presenterProvider) {
        // Captures the arguments without calling either, so no presenter is built until get()
        // runs.
        return new ExpendableDetailModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static ExpendableDetailPV.Presenter providePresenter(
            ExpendableDetailModule module, ExpendableDetailPresenter presenter) {
        // Throws NullPointerException instead of returning a null presenter.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }
}
