/*
 * Resolves ToPayOrderListContract.Presenter. Each get() requests a ToPayOrderListPresenter from
 * the provider, feeds it to the module's providePresenter, which returns that same object, and
 * lets checkNotNullFromProvides throw on null. The factory holds only the module and provider, so
 * reuse of a presenter depends on the provider.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ToPayOrderListContract;
import com.sylatia.revenue.contract.presenter.ToPayOrderListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToPayOrderListModule_ProvidePresenterFactory
    implements Factory<ToPayOrderListContract.Presenter> {
  private final ToPayOrderListModule module;

  private final Provider<ToPayOrderListPresenter> presenterProvider;

  public ToPayOrderListModule_ProvidePresenterFactory(
      ToPayOrderListModule module, Provider<ToPayOrderListPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ToPayOrderListContract.Presenter get() {
    // The provider is consulted on every call rather than once at construction.
    return providePresenter(module, presenterProvider.get());
  }

  public static ToPayOrderListModule_ProvidePresenterFactory create(
      ToPayOrderListModule module, Provider<ToPayOrderListPresenter> presenterProvider) {
    return new ToPayOrderListModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ToPayOrderListContract.Presenter providePresenter(
      ToPayOrderListModule instance, ToPayOrderListPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
