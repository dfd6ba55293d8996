/*
 * Resolves RecordToPayOrderContract.Presenter. get() first pulls a RecordToPayOrderPresenter from
 * the injected provider, then passes it through the module's providePresenter, which returns it
 * unchanged, and a null result is rejected with an exception. The static helpers let callers build
 * the factory or run the provision directly without an instance.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.RecordToPayOrderContract;
import com.sylatia.revenue.contract.presenter.RecordToPayOrderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecordToPayOrderModule_ProvidePresenterFactory
    implements Factory<RecordToPayOrderContract.Presenter> {
  private final RecordToPayOrderModule module;

  private final Provider<RecordToPayOrderPresenter> presenterProvider;

  public RecordToPayOrderModule_ProvidePresenterFactory(
      RecordToPayOrderModule module, Provider<RecordToPayOrderPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RecordToPayOrderContract.Presenter get() {
    // The provider is asked on every call, so whether the same presenter comes back depends on how
    // that provider is set up.
    return providePresenter(module, presenterProvider.get());
  }

  public static RecordToPayOrderModule_ProvidePresenterFactory create(
      RecordToPayOrderModule module, Provider<RecordToPayOrderPresenter> presenterProvider) {
    return new RecordToPayOrderModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static RecordToPayOrderContract.Presenter providePresenter(
      RecordToPayOrderModule instance, RecordToPayOrderPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
