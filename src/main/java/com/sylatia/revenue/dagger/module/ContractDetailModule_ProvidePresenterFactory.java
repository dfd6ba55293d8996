/*
 * Creates the ContractsDetailContract.Presenter binding for the component. get fetches a
 * ContractsDetailPresenter from presenterProvider, passes it through the module's providePresenter
 * and rejects null. The static create and providePresenter allow construction or direct use
 * without a factory instance.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ContractsDetailContract;
import com.sylatia.revenue.contract.presenter.ContractsDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContractDetailModule_ProvidePresenterFactory
    implements Factory<ContractsDetailContract.Presenter> {
  private final ContractDetailModule module;

  private final Provider<ContractsDetailPresenter> presenterProvider;

  public ContractDetailModule_ProvidePresenterFactory(
      ContractDetailModule module, Provider<ContractsDetailPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ContractsDetailContract.Presenter get() {
    // presenterProvider is queried on every call; this factory itself keeps no presenter.
    return providePresenter(module, presenterProvider.get());
  }

  public static ContractDetailModule_ProvidePresenterFactory create(
      ContractDetailModule module, Provider<ContractsDetailPresenter> presenterProvider) {
    return new ContractDetailModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ContractsDetailContract.Presenter providePresenter(
      ContractDetailModule instance, ContractsDetailPresenter presenter) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
