/*
 * Produces PayListContract.Presenter for Dagger by taking a PayListPresenter from
 * presenterProvider and passing it through PayListModule.providePresenter, with a null check on
 * the result. create and the constructor only record their arguments.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayListContract;
import com.sylatia.revenue.contract.presenter.PayListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayListModule_ProvidePresenterFactory implements Factory<PayListContract.Presenter> {
  private final PayListModule module;

  /**
   * Called on each get(); this factory never stores what it returns.
   */
  private final Provider<PayListPresenter> presenterProvider;

  public PayListModule_ProvidePresenterFactory(
      PayListModule module, Provider<PayListPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PayListContract.Presenter get() {
    // Any reuse of the presenter within the activity scope depends on whatever wraps this factory,
    // because this method redoes the whole lookup each time.
    return providePresenter(module, presenterProvider.get());
  }

  public static PayListModule_ProvidePresenterFactory create(
      PayListModule module, Provider<PayListPresenter> presenterProvider) {
    return new PayListModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static PayListContract.Presenter providePresenter(
      PayListModule module, PayListPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }
}
