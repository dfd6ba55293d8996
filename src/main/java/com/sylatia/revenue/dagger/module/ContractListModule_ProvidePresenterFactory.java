/*
 * Builds the ContractsListContract.Presenter binding. get takes a ContractsListPresenter from
 * presenterProvider, passes it through the module's providePresenter and checks for null. The
 * static create and providePresenter give the component a way to build the factory or call the
 * module directly.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ContractsListContract;
import com.sylatia.revenue.contract.presenter.ContractsListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContractListModule_ProvidePresenterFactory
    implements Factory<ContractsListContract.Presenter> {
  private final ContractListModule module;

  private final Provider<ContractsListPresenter> presenterProvider;

  public ContractListModule_ProvidePresenterFactory(
      ContractListModule module, Provider<ContractsListPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ContractsListContract.Presenter get() {
    // This factory holds nothing between calls; each get asks presenterProvider again.
    return providePresenter(module, presenterProvider.get());
  }

  public static ContractListModule_ProvidePresenterFactory create(
      ContractListModule module, Provider<ContractsListPresenter> presenterProvider) {
    return new ContractListModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ContractsListContract.Presenter providePresenter(
      ContractListModule instance, ContractsListPresenter presenter) {
    // If the module method yields null, checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
