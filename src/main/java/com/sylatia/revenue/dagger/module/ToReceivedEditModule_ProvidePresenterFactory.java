/*
 * Produces ToReceivedEditContract.Presenter: get() pulls a ToReceivedEditPresenter from the
 * provider, passes it to the module's providePresenter, which returns it as is, and throws through
 * checkNotNullFromProvides if the result is null. The factory itself stores nothing but its module
 * and provider.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ToReceivedEditContract;
import com.sylatia.revenue.contract.presenter.ToReceivedEditPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToReceivedEditModule_ProvidePresenterFactory
    implements Factory<ToReceivedEditContract.Presenter> {
  private final ToReceivedEditModule module;

  private final Provider<ToReceivedEditPresenter> presenterProvider;

  public ToReceivedEditModule_ProvidePresenterFactory(
      ToReceivedEditModule module, Provider<ToReceivedEditPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ToReceivedEditContract.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static ToReceivedEditModule_ProvidePresenterFactory create(
      ToReceivedEditModule module, Provider<ToReceivedEditPresenter> presenterProvider) {
    return new ToReceivedEditModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /**
   * Static so callers holding a presenter already can run the provision without a factory
   * instance.
   */
  public static ToReceivedEditContract.Presenter providePresenter(
      ToReceivedEditModule instance, ToReceivedEditPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
