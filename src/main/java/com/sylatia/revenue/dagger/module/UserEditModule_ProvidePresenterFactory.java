/*
 * Resolves UserEditContract.Presenter. get() obtains a UserEditPresenter from the provider, passes
 * it to the module's providePresenter and throws through checkNotNullFromProvides if that returns
 * null. create builds the factory, and the static providePresenter performs the same step without
 * one.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.UserEditContract;
import com.sylatia.revenue.contract.presenter.UserEditPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserEditModule_ProvidePresenterFactory
    implements Factory<UserEditContract.Presenter> {
  private final UserEditModule module;

  private final Provider<UserEditPresenter> presenterProvider;

  public UserEditModule_ProvidePresenterFactory(
      UserEditModule module, Provider<UserEditPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UserEditContract.Presenter get() {
    // The presenter is fetched from the provider on every call, and this class keeps no result
    // between calls.
    return providePresenter(module, presenterProvider.get());
  }

  public static UserEditModule_ProvidePresenterFactory create(
      UserEditModule module, Provider<UserEditPresenter> presenterProvider) {
    return new UserEditModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static UserEditContract.Presenter providePresenter(
      UserEditModule instance, UserEditPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
