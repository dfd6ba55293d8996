/*
 * Supplies a ForgetPwdActivity with its password-reset presenter by reading a Provider and passing
 * it to the MVP base activity's injector.
 */
package com.sylatia.revenue.ui.user;

import com.sylatia.revenue.contract.ipv.ForgetPwdContract;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPwdActivity_MembersInjector implements MembersInjector<ForgetPwdActivity> {
  /**
   * The presenter is obtained from here when injection runs, once per call.
   */
  private final Provider<ForgetPwdContract.Presenter> mPresenterProvider;

  public ForgetPwdActivity_MembersInjector(Provider<ForgetPwdContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgetPwdActivity> create(Provider<ForgetPwdContract.Presenter> mPresenterProvider) {
    return new ForgetPwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetPwdActivity instance) {
    // Only the inherited presenter field is written.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
