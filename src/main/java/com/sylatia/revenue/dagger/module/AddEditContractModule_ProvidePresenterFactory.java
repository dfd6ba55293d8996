/*
 * Factory that Dagger's component code calls for the contract presenter: get pulls an
 * EditContractPresenter from the held provider, routes it through the module's providePresenter
 * binding and checks the result is non-null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.AddEditContractsContract;
import com.sylatia.revenue.contract.presenter.EditContractPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddEditContractModule_ProvidePresenterFactory implements Factory<AddEditContractsContract.Presenter> {
  private final AddEditContractModule module;

  private final Provider<EditContractPresenter> presenterProvider;

  public AddEditContractModule_ProvidePresenterFactory(AddEditContractModule module, Provider<EditContractPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Nothing is cached here, so each call asks the provider again; reuse under fragment scope must
   * come from caching outside this class.
   */
  @Override
  public AddEditContractsContract.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static AddEditContractModule_ProvidePresenterFactory create(AddEditContractModule module, Provider<EditContractPresenter> presenterProvider) {
    return new AddEditContractModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /**
   * Static so an existing presenter can go through the binding directly; checkNotNullFromProvides
   * throws NullPointerException if the module returns null.
   */
  public static AddEditContractsContract.Presenter providePresenter(AddEditContractModule instance, EditContractPresenter editPayPresenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(editPayPresenter));
  }
}
