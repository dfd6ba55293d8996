/*
 * Supplies LoginContract.Presenter to Dagger: get() takes a LoginPresenter from presenterProvider
 * and hands it to LoginModule.providePresenter together with the stored module. The static
 * providePresenter can also be called directly with a presenter that is already built.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.LoginContract;
import com.sylatia.revenue.contract.presenter.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidePresenterFactory implements Factory<LoginContract.Presenter> {
  private final LoginModule module;

  /**
   * This is read again on every get(), so the presenter is looked up each time and never cached in
   * this factory.
   */
  private final Provider<LoginPresenter> presenterProvider;

  public LoginModule_ProvidePresenterFactory(
          LoginModule module, Provider<LoginPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LoginContract.Presenter get() {
    // The provider is called first, so any failure while building the presenter shows up before
    // the module is asked for anything.
    return providePresenter(module, presenterProvider.get());
  }

  public static LoginModule_ProvidePresenterFactory create(
          LoginModule module, Provider<LoginPresenter> presenterProvider) {
    return new LoginModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static LoginContract.Presenter providePresenter(
          LoginModule module, LoginPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }
}
