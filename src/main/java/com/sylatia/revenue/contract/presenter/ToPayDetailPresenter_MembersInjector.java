/*
 * Sets the view on an existing ToPayDetailPresenter. injectMembers fetches a view from the
 * provider and delegates to BasePresenter_MembersInjector to assign mView. It performs the same
 * injection step as the factory but never constructs the presenter.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ToPayDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToPayDetailPresenter_MembersInjector implements MembersInjector<ToPayDetailPresenter> {
  private final Provider<ToPayDetailContract.View> mViewProvider;

  public ToPayDetailPresenter_MembersInjector(Provider<ToPayDetailContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<ToPayDetailPresenter> create(Provider<ToPayDetailContract.View> mViewProvider) {  
    return new ToPayDetailPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(ToPayDetailPresenter instance) {
    BasePresenter_MembersInjector.<ToPayDetailContract.View>injectMView(instance, mViewProvider.get());
  }
}
