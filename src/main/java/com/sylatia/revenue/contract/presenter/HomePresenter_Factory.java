/*
 * Builds HomePresenter instances for dependency injection. get() constructs one and at once
 * injects its view from the stored provider, so every instance returned by get() has mView set.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.HomeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HomeContract.View> mViewProvider;

  public HomePresenter_Factory(Provider<HomeContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public HomePresenter get() {
    // newInstance() alone returns a presenter with no view; only get() adds one.
    HomePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static HomePresenter_Factory create(Provider<HomeContract.View> mViewProvider) {
    return new HomePresenter_Factory(mViewProvider);
  }

  public static HomePresenter newInstance() {
    return new HomePresenter();
  }
}
