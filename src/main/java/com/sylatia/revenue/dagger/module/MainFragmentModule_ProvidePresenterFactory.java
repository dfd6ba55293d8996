/*
 * Produces MainFragmentContract.Presenter for Dagger. get() pulls a MainFragmentPresenter from
 * presenterProvider, then passes it to MainFragmentModule.providePresenter through the static
 * helper, which adds a null check. The constructor and create only record the module and provider,
 * so building the factory has no side effects.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.MainFragmentContract;
import com.sylatia.revenue.contract.presenter.MainFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainFragmentModule_ProvidePresenterFactory implements Factory<MainFragmentContract.Presenter> {
  private final MainFragmentModule module;

  /**
   * Supplies the concrete presenter that the module narrows to the contract type.
   */
  private final Provider<MainFragmentPresenter> presenterProvider;

  public MainFragmentModule_ProvidePresenterFactory(
          MainFragmentModule module, Provider<MainFragmentPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MainFragmentContract.Presenter get() {
    // The factory stores no result: each call fetches from the provider and calls the module
    // method again, so how often a new presenter appears depends on the provider and on anything
    // wrapping this factory.
    return providePresenter(module, presenterProvider.get());
  }

  public static MainFragmentModule_ProvidePresenterFactory create(
          MainFragmentModule module, Provider<MainFragmentPresenter> presenterProvider) {
    return new MainFragmentModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static MainFragmentContract.Presenter providePresenter(
          MainFragmentModule module, MainFragmentPresenter presenter) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }
}
