/*
 * Produces the HomeContract.Presenter binding. get() asks the injected provider for a concrete
 * HomePresenter and passes it through HomeFragmentModule.providePresenter, which returns it
 * unchanged. The result is then checked for null. Nothing is cached, so each get() repeats the
 * provider and module calls.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.HomeContract;
import com.sylatia.revenue.contract.presenter.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvidePresenterFactory implements Factory<HomeContract.Presenter> {
    private final HomeFragmentModule module;
    private final Provider<HomePresenter> presenterProvider;

    public HomeFragmentModule_ProvidePresenterFactory(HomeFragmentModule module, Provider<HomePresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public HomeContract.Presenter get() {
        // Whether repeated calls return the same presenter depends on the provider passed in, not
        // on this factory.
        return providePresenter(module, presenterProvider.get());
    }

    public static HomeFragmentModule_ProvidePresenterFactory create(
            HomeFragmentModule module, Provider<HomePresenter> presenterProvider) {
        return new HomeFragmentModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static HomeContract.Presenter providePresenter(
            HomeFragmentModule module, HomePresenter presenter) {
        // Throws NullPointerException rather than letting a null presenter reach the fragment.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
    }
}
