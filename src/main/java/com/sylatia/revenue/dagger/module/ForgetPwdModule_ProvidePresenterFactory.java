/*
 * Produces the ForgetPwdContract.Presenter binding. On get(), a concrete ForgetPwdPresenter is
 * taken from the injected provider, passed through ForgetPwdModule.providePresenter, and checked
 * for null. No instance is cached, so sharing across calls depends on the provider rather than
 * this factory.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ForgetPwdContract;
import com.sylatia.revenue.contract.presenter.ForgetPwdPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgetPwdModule_ProvidePresenterFactory implements Factory<ForgetPwdContract.Presenter> {
    private final ForgetPwdModule module;
    private final Provider<ForgetPwdPresenter> presenterProvider;

    public ForgetPwdModule_ProvidePresenterFactory(ForgetPwdModule module, Provider<ForgetPwdPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ForgetPwdContract.Presenter get() {
        // The provider runs first because its result is the argument the module method needs.
        return providePresenter(module, presenterProvider.get());
    }

    public static ForgetPwdModule_ProvidePresenterFactory create(
            ForgetPwdModule module, Provider<ForgetPwdPresenter> presenterProvider) {
        return new ForgetPwdModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static ForgetPwdContract.Presenter providePresenter(
            ForgetPwdModule module, ForgetPwdPresenter presenter) {
        // Static so the same binding step can run without a factory instance; a null result throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }
}
