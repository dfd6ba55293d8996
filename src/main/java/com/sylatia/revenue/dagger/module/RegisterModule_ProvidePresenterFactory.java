/*
 * Resolves RegisterContract.Presenter: get() takes a RegisterPresenter from the provider, passes
 * it to the module's providePresenter and rejects a null return with an exception. create builds
 * the factory, and the static providePresenter runs the same provision without one.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.RegisterContract;
import com.sylatia.revenue.contract.presenter.RegisterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProvidePresenterFactory
    implements Factory<RegisterContract.Presenter> {
  private final RegisterModule module;

  private final Provider<RegisterPresenter> presenterProvider;

  public RegisterModule_ProvidePresenterFactory(
      RegisterModule module, Provider<RegisterPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RegisterContract.Presenter get() {
    // A fresh provider lookup happens on each get(), and this class holds no result between calls.
    return providePresenter(module, presenterProvider.get());
  }

  public static RegisterModule_ProvidePresenterFactory create(
      RegisterModule module, Provider<RegisterPresenter> presenterProvider) {
    return new RegisterModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static RegisterContract.Presenter providePresenter(
      RegisterModule instance, RegisterPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
