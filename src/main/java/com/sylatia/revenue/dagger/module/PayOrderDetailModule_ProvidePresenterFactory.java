/*
 * Supplies PayOrderDetailContract.Presenter to Dagger. get() takes a PayOrderDetailPresenter from
 * presenterProvider, passes it to PayOrderDetailModule.providePresenter through the static helper,
 * and null-checks what comes back. The constructor and create only store references, so the
 * presenter is first requested at get().
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayOrderDetailContract;
import com.sylatia.revenue.contract.presenter.PayOrderDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayOrderDetailModule_ProvidePresenterFactory implements Factory<PayOrderDetailContract.Presenter> {
  private final PayOrderDetailModule module;

  /**
   * Supplies the concrete presenter; it is read again on every get().
   */
  private final Provider<PayOrderDetailPresenter> presenterProvider;

  public PayOrderDetailModule_ProvidePresenterFactory(
          PayOrderDetailModule module, Provider<PayOrderDetailPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PayOrderDetailContract.Presenter get() {
    // This factory keeps no result, so repeated calls repeat the provider lookup and the module
    // call; reuse within the activity scope depends on whatever wraps the factory.
    return providePresenter(module, presenterProvider.get());
  }

  public static PayOrderDetailModule_ProvidePresenterFactory create(
          PayOrderDetailModule module, Provider<PayOrderDetailPresenter> presenterProvider) {
    return new PayOrderDetailModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static PayOrderDetailContract.Presenter providePresenter(
          PayOrderDetailModule module, PayOrderDetailPresenter presenter) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }
}
