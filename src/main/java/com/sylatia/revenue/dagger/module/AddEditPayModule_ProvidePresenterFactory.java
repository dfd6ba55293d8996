/*
 * Factory that supplies AddEditPayContract.Presenter: get takes an EditPayPresenter from the held
 * provider, returns it through the module's providePresenter, and rejects a null result.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.AddEditPayContract;
import com.sylatia.revenue.contract.presenter.EditPayPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddEditPayModule_ProvidePresenterFactory implements Factory<AddEditPayContract.Presenter> {
  private final AddEditPayModule module;

  private final Provider<EditPayPresenter> presenterProvider;

  public AddEditPayModule_ProvidePresenterFactory(AddEditPayModule module, Provider<EditPayPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Each call queries the provider afresh; this class keeps no instance, so activity-scoped reuse
   * has to be applied around it.
   */
  @Override
  public AddEditPayContract.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static AddEditPayModule_ProvidePresenterFactory create(AddEditPayModule module, Provider<EditPayPresenter> presenterProvider) {
    return new AddEditPayModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /**
   * Static entry point for passing an existing EditPayPresenter through the binding without a
   * factory; throws NullPointerException on a null module result.
   */
  public static AddEditPayContract.Presenter providePresenter(AddEditPayModule instance, EditPayPresenter editPayPresenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(editPayPresenter));
  }
}
