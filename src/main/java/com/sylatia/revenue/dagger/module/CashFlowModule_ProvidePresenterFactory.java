/*
 * Lets the component obtain the cash flow Presenter. get takes a CashFlowUnitPresenter from
 * presenterProvider, passes it through CashFlowModule.providePresenter and rejects a null result.
 * create builds the factory from a module and a provider. The static providePresenter runs the
 * same module call without a factory instance.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.CashFlowUnitContract;
import com.sylatia.revenue.contract.presenter.CashFlowUnitPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CashFlowModule_ProvidePresenterFactory
    implements Factory<CashFlowUnitContract.Presenter> {
  private final CashFlowModule module;

  private final Provider<CashFlowUnitPresenter> presenterProvider;

  public CashFlowModule_ProvidePresenterFactory(
      CashFlowModule module, Provider<CashFlowUnitPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CashFlowUnitContract.Presenter get() {
    // This factory keeps nothing, so each get asks presenterProvider again.
    return providePresenter(module, presenterProvider.get());
  }

  public static CashFlowModule_ProvidePresenterFactory create(
      CashFlowModule module, Provider<CashFlowUnitPresenter> presenterProvider) {
    return new CashFlowModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static CashFlowUnitContract.Presenter providePresenter(
      CashFlowModule instance, CashFlowUnitPresenter presenter) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
