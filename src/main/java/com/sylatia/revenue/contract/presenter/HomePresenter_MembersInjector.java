/*
 * Sets the view on an already constructed HomePresenter. injectMembers asks the provider for a
 * view on each call and stores it through BasePresenter_MembersInjector.injectMView, the same step
 * the factory performs.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.HomeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<HomeContract.View> mViewProvider;

  public HomePresenter_MembersInjector(Provider<HomeContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<HomePresenter> create(Provider<HomeContract.View> mViewProvider) {
    return new HomePresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
