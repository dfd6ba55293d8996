/*
 * Produces the ExportContract.Presenter binding. get() obtains a concrete ExportPresenter from the
 * injected provider, hands it to ExportModule.providePresenter, and checks that the result is not
 * null. The factory holds no presenter, so each get() repeats the provider call and the module
 * call.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ExportContract;
import com.sylatia.revenue.contract.presenter.ExportPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExportModule_ProvidePresenterFactory implements Factory<ExportContract.Presenter> {
    private final ExportModule module;
    private final Provider<ExportPresenter> presenterProvider;

    public ExportModule_ProvidePresenterFactory(ExportModule module, Provider<ExportPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ExportContract.Presenter get() {
        // The provider's value is the module method's only input, so the provider must be asked
        // first.
        return providePresenter(module, presenterProvider.get());
    }

    public static ExportModule_ProvidePresenterFactory create(
            ExportModule module, Provider<ExportPresenter> presenterProvider) {
        return new ExportModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static ExportContract.Presenter providePresenter(
            ExportModule module, ExportPresenter presenter) {
        // A null from the module method is turned into NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }
}
