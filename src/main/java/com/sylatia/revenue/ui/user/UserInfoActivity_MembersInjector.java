/*
 * Fills a UserInfoActivity's presenter from a Provider of UserEditContract presenters, delegating
 * the assignment to the MVP base activity's injector.
 */
package com.sylatia.revenue.ui.user;

import com.sylatia.revenue.contract.ipv.UserEditContract;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  /**
   * Each injectMembers call asks this provider for a presenter.
   */
  private final Provider<UserEditContract.Presenter> mPresenterProvider;

  public UserInfoActivity_MembersInjector(
      Provider<UserEditContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<UserEditContract.Presenter> mPresenterProvider) {
    return new UserInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    // Only the inherited presenter field is written.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
