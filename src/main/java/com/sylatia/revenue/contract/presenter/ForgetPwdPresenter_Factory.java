/*
 * Creates a new ForgetPwdPresenter on each get call. Its constructor also builds the
 * NetRequestBiz, and afterwards a View from mViewProvider is stored through
 * BasePresenter_MembersInjector.injectMView, so the presenter comes back ready to send requests.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ForgetPwdContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPwdPresenter_Factory implements Factory<ForgetPwdPresenter> {
  private final Provider<ForgetPwdContract.View> mViewProvider;

  public ForgetPwdPresenter_Factory(Provider<ForgetPwdContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  /**
   * The provider is asked again for each presenter, so the View is not cached here.
   */
  @Override
  public ForgetPwdPresenter get() {
    ForgetPwdPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static ForgetPwdPresenter_Factory create(Provider<ForgetPwdContract.View> mViewProvider) {
    return new ForgetPwdPresenter_Factory(mViewProvider);
  }

  public static ForgetPwdPresenter newInstance() {
    return new ForgetPwdPresenter();
  }
}
