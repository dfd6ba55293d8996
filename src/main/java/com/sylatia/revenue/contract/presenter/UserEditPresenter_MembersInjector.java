/*
 * Sets the view on an existing UserEditPresenter through the same injectMView step the factory
 * uses, leaving the presenter ready for its network calls.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.UserEditContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserEditPresenter_MembersInjector implements MembersInjector<UserEditPresenter> {
  private final Provider<UserEditContract.View> mViewProvider;

  public UserEditPresenter_MembersInjector(Provider<UserEditContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<UserEditPresenter> create(Provider<UserEditContract.View> mViewProvider) {
    return new UserEditPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(UserEditPresenter instance) {
    // The provider is read on every call, so injecting again can replace the view.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
