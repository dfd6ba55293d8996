/*
 * Sets the view on a ForgetPwdPresenter that already exists, by taking a View from mViewProvider
 * and storing it with BasePresenter_MembersInjector.injectMView.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ForgetPwdContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPwdPresenter_MembersInjector implements MembersInjector<ForgetPwdPresenter> {
  private final Provider<ForgetPwdContract.View> mViewProvider;

  public ForgetPwdPresenter_MembersInjector(Provider<ForgetPwdContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<ForgetPwdPresenter> create(Provider<ForgetPwdContract.View> mViewProvider) {
    return new ForgetPwdPresenter_MembersInjector(mViewProvider);
  }

  /**
   * This must run before doGetCode, doFindPwd or doModifyPwd, since each of them calls into mView.
   */
  @Override
  public void injectMembers(ForgetPwdPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
