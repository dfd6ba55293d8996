/*
 * Sets the view on a ToPayListPresenter that already exists, through the same injectMView step the
 * factory's get uses, so both routes leave the presenter in the same state.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ToPayListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToPayListPresenter_MembersInjector implements MembersInjector<ToPayListPresenter> {
  private final Provider<ToPayListContract.View> mViewProvider;

  public ToPayListPresenter_MembersInjector(Provider<ToPayListContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<ToPayListPresenter> create(Provider<ToPayListContract.View> mViewProvider) {
    return new ToPayListPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(ToPayListPresenter instance) {
    // The provider is asked again on each call, so the view set is whatever it returns at that
    // moment.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
