/*
 * Supplies ToReceivedEditPresenter objects for injection. get creates the presenter and then
 * injects its view from the provider, because every method of the presenter reads mView inside its
 * async steps.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ToReceivedEditContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToReceivedEditPresenter_Factory implements Factory<ToReceivedEditPresenter> {
  private final Provider<ToReceivedEditContract.View> mViewProvider;

  public ToReceivedEditPresenter_Factory(Provider<ToReceivedEditContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ToReceivedEditPresenter get() {
    ToReceivedEditPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static ToReceivedEditPresenter_Factory create(Provider<ToReceivedEditContract.View> mViewProvider) {
    return new ToReceivedEditPresenter_Factory(mViewProvider);
  }

  /**
   * The presenter returned here still lacks its view. It must not run any load, add or delete
   * until injectMView has set one.
   */
  public static ToReceivedEditPresenter newInstance() {
    return new ToReceivedEditPresenter();
  }
}
