/*
 * Produces the CompanyCertificateContract.Presenter binding. get asks presenterProvider for a
 * CompanyCertificatePresenter, routes it through the module's providePresenter and then
 * null-checks the result. create and the static providePresenter let the component build this
 * factory or run the module call directly.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.CompanyCertificateContract;
import com.sylatia.revenue.contract.presenter.CompanyCertificatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompanyCertificateModule_ProvidePresenterFactory
    implements Factory<CompanyCertificateContract.Presenter> {
  private final CompanyCertificateModule module;

  private final Provider<CompanyCertificatePresenter> presenterProvider;

  public CompanyCertificateModule_ProvidePresenterFactory(
      CompanyCertificateModule module, Provider<CompanyCertificatePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CompanyCertificateContract.Presenter get() {
    // Each call goes back to presenterProvider, since this factory holds no instance of its own.
    return providePresenter(module, presenterProvider.get());
  }

  public static CompanyCertificateModule_ProvidePresenterFactory create(
      CompanyCertificateModule module, Provider<CompanyCertificatePresenter> presenterProvider) {
    return new CompanyCertificateModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static CompanyCertificateContract.Presenter providePresenter(
      CompanyCertificateModule instance, CompanyCertificatePresenter presenter) {
    // A null return from the module method makes checkNotNullFromProvides throw
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
