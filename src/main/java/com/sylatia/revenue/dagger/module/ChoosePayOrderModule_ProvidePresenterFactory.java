/*
 * Builds the ChoosePayOrderContract.Presenter binding. get takes a ChoosePayOrderPresenter from
 * presenterProvider, feeds it to the module's providePresenter and checks the result is not null.
 * The static create and providePresenter offer the same wiring without an existing factory.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ChoosePayOrderContract;
import com.sylatia.revenue.contract.presenter.ChoosePayOrderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChoosePayOrderModule_ProvidePresenterFactory
    implements Factory<ChoosePayOrderContract.Presenter> {
  private final ChoosePayOrderModule module;

  private final Provider<ChoosePayOrderPresenter> presenterProvider;

  public ChoosePayOrderModule_ProvidePresenterFactory(
      ChoosePayOrderModule module, Provider<ChoosePayOrderPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChoosePayOrderContract.Presenter get() {
    // Nothing is cached in this class; every call obtains a presenter from presenterProvider
    // afresh.
    return providePresenter(module, presenterProvider.get());
  }

  public static ChoosePayOrderModule_ProvidePresenterFactory create(
      ChoosePayOrderModule module, Provider<ChoosePayOrderPresenter> presenterProvider) {
    return new ChoosePayOrderModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ChoosePayOrderContract.Presenter providePresenter(
      ChoosePayOrderModule instance, ChoosePayOrderPresenter presenter) {
    // checkNotNullFromProvides throws NullPointerException if the module method hands back null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
