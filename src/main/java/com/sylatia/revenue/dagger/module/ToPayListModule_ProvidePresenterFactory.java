/*
 * Produces ToPayListContract.Presenter: get() fetches a ToPayListPresenter from the provider and
 * passes it to the module's providePresenter, which returns it unchanged. A null return is turned
 * into an exception by checkNotNullFromProvides. The instance keeps only its module and provider,
 * and create is the static way to build it.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ToPayListContract;
import com.sylatia.revenue.contract.presenter.ToPayListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToPayListModule_ProvidePresenterFactory
    implements Factory<ToPayListContract.Presenter> {
  private final ToPayListModule module;

  private final Provider<ToPayListPresenter> presenterProvider;

  public ToPayListModule_ProvidePresenterFactory(
      ToPayListModule module, Provider<ToPayListPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ToPayListContract.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static ToPayListModule_ProvidePresenterFactory create(
      ToPayListModule module, Provider<ToPayListPresenter> presenterProvider) {
    return new ToPayListModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /**
   * Takes the presenter as an argument, so it can be called with an object obtained elsewhere.
   */
  public static ToPayListContract.Presenter providePresenter(
      ToPayListModule instance, ToPayListPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
