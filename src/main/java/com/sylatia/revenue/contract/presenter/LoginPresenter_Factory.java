/*
 * Supplies LoginPresenter instances for injection. get() constructs one with newInstance() and
 * injects mView from the provider before returning it, so doLogin can reach the view.
 * newInstance() alone leaves mView unset.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.View> mViewProvider;

  public LoginPresenter_Factory(Provider<LoginContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public LoginPresenter get() {
    LoginPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(Provider<LoginContract.View> mViewProvider) {
    return new LoginPresenter_Factory(mViewProvider);
  }

  public static LoginPresenter newInstance() {
    return new LoginPresenter();
  }
}
