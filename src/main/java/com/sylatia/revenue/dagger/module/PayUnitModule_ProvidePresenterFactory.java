/*
 * Builds PayUnitContract.Presenter on demand by fetching a PayUnitPresenter from presenterProvider
 * and passing it to PayUnitModule.providePresenter. The two constructor arguments are the whole
 * state, so one instance can serve repeated get() calls, and each call repeats the provider lookup
 * and the module call.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayUnitContract;
import com.sylatia.revenue.contract.presenter.PayUnitPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayUnitModule_ProvidePresenterFactory implements Factory<PayUnitContract.Presenter> {
  private final PayUnitModule module;
  private final Provider<PayUnitPresenter> presenterProvider;

  public PayUnitModule_ProvidePresenterFactory(PayUnitModule module, Provider<PayUnitPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PayUnitContract.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static PayUnitModule_ProvidePresenterFactory create(PayUnitModule module, Provider<PayUnitPresenter> presenterProvider) {
    return new PayUnitModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static PayUnitContract.Presenter providePresenter(PayUnitModule instance, PayUnitPresenter presenter) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
