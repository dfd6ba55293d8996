/*
 * Gives a BindPhoneActivity its phone-binding presenter by reading a Provider and handing it to
 * the MVP base activity's injector.
 */
package com.sylatia.revenue.ui.user;

import com.sylatia.revenue.contract.ipv.BindPhoneContract;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneActivity_MembersInjector implements MembersInjector<BindPhoneActivity> {
  /**
   * The presenter is pulled from this provider at each injection.
   */
  private final Provider<BindPhoneContract.Presenter> mPresenterProvider;

  public BindPhoneActivity_MembersInjector(Provider<BindPhoneContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(Provider<BindPhoneContract.Presenter> mPresenterProvider) {
    return new BindPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    // Only the presenter inherited from the MVP base activity is assigned.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
