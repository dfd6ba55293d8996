/*
 * Produces PayTypeManageContract.Presenter values: get() takes a PayTypeManagePresenter from
 * presenterProvider and routes it through PayTypeModule.providePresenter, which returns it as the
 * interface. create only wraps the constructor, and the static providePresenter performs the
 * module call and null check for callers that already hold a presenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayTypeManageContract;
import com.sylatia.revenue.contract.presenter.PayTypeManagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayTypeModule_ProvidePresenterFactory implements Factory<PayTypeManageContract.Presenter> {
  private final PayTypeModule module;
  private final Provider<PayTypeManagePresenter> presenterProvider;

  public PayTypeModule_ProvidePresenterFactory(PayTypeModule module, Provider<PayTypeManagePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PayTypeManageContract.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static PayTypeModule_ProvidePresenterFactory create(PayTypeModule module, Provider<PayTypeManagePresenter> presenterProvider) {
    return new PayTypeModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static PayTypeManageContract.Presenter providePresenter(PayTypeModule instance, PayTypeManagePresenter presenter) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of handing null to the consumer.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
