/*
 * Supplies PayOrderListContract.Presenter by taking a PayOrderListPresenter from presenterProvider
 * and passing it through PayOrderListModule.providePresenter, so code that asks for the contract
 * interface receives the concrete presenter. create builds an instance for injection wiring, and
 * the static providePresenter runs the same module call and null check without a factory instance.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayOrderListContract;
import com.sylatia.revenue.contract.presenter.PayOrderListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayOrderListModule_ProvidePresenterFactory implements Factory<PayOrderListContract.Presenter> {
  private final PayOrderListModule module;
  /**
   * Queried again on every get(). This factory stores no presenter, so any reuse depends on how
   * the provider itself behaves.
   */
  private final Provider<PayOrderListPresenter> presenterProvider;

  public PayOrderListModule_ProvidePresenterFactory(PayOrderListModule module, Provider<PayOrderListPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PayOrderListContract.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static PayOrderListModule_ProvidePresenterFactory create(PayOrderListModule module, Provider<PayOrderListPresenter> presenterProvider) {
    return new PayOrderListModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static PayOrderListContract.Presenter providePresenter(PayOrderListModule instance, PayOrderListPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
