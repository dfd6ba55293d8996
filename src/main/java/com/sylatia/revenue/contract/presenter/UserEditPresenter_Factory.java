/*
 * Supplies UserEditPresenter objects for injection. get creates the presenter, which also creates
 * its request helper, and then sets its view from the provider.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.UserEditContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserEditPresenter_Factory implements Factory<UserEditPresenter> {
  private final Provider<UserEditContract.View> mViewProvider;

  public UserEditPresenter_Factory(Provider<UserEditContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public UserEditPresenter get() {
    UserEditPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static UserEditPresenter_Factory create(Provider<UserEditContract.View> mViewProvider) {
    return new UserEditPresenter_Factory(mViewProvider);
  }

  /**
   * The object returned here has no view. Each load or update method calls mView first, so
   * injection has to happen before use.
   */
  public static UserEditPresenter newInstance() {
    return new UserEditPresenter();
  }
}
