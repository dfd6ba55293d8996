/*
 * Sets the view on an existing ToReceivedEditPresenter through the same injectMView step the
 * factory uses. This route fills in a presenter whose object was created elsewhere.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ToReceivedEditContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToReceivedEditPresenter_MembersInjector implements MembersInjector<ToReceivedEditPresenter> {
  private final Provider<ToReceivedEditContract.View> mViewProvider;

  public ToReceivedEditPresenter_MembersInjector(Provider<ToReceivedEditContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<ToReceivedEditPresenter> create(Provider<ToReceivedEditContract.View> mViewProvider) {
    return new ToReceivedEditPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(ToReceivedEditPresenter instance) {
    // The provider is read on each call, so the view set is the one it holds at injection time.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
