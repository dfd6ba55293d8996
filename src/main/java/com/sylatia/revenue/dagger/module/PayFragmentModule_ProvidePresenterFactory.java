/*
 * Supplies PayHomeContract.Presenter to Dagger. get() pulls a PayHomePresenter from
 * presenterProvider and passes it to PayFragmentModule.providePresenter, which returns it
 * unchanged, then checks it for null. The constructor and create only keep references, so no
 * presenter is built until get() is called.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayHomeContract;
import com.sylatia.revenue.contract.presenter.PayHomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayFragmentModule_ProvidePresenterFactory implements Factory<PayHomeContract.Presenter> {
  private final PayFragmentModule module;

  /**
   * Looked up again on every get(), because the factory holds no cached presenter.
   */
  private final Provider<PayHomePresenter> presenterProvider;

  public PayFragmentModule_ProvidePresenterFactory(
          PayFragmentModule module, Provider<PayHomePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PayHomeContract.Presenter get() {
    // Fetching from the provider happens before the module call, so errors while building the
    // presenter come first.
    return providePresenter(module, presenterProvider.get());
  }

  public static PayFragmentModule_ProvidePresenterFactory create(
          PayFragmentModule module, Provider<PayHomePresenter> presenterProvider) {
    return new PayFragmentModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static PayHomeContract.Presenter providePresenter(
          PayFragmentModule module, PayHomePresenter presenter) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }
}
