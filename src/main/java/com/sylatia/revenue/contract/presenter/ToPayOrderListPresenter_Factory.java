/*
 * Supplies ToPayOrderListPresenter objects for injection. get builds a bare presenter through
 * newInstance and then sets its view from the provider, so the presenter is complete before it is
 * returned.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ToPayOrderListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToPayOrderListPresenter_Factory implements Factory<ToPayOrderListPresenter> {
  private final Provider<ToPayOrderListContract.View> mViewProvider;

  public ToPayOrderListPresenter_Factory(Provider<ToPayOrderListContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ToPayOrderListPresenter get() {
    ToPayOrderListPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static ToPayOrderListPresenter_Factory create(Provider<ToPayOrderListContract.View> mViewProvider) {
    return new ToPayOrderListPresenter_Factory(mViewProvider);
  }

  /**
   * The object returned here has no view set. doLoadData and doResetPayable both read mView, so
   * injectMView has to run before either is called.
   */
  public static ToPayOrderListPresenter newInstance() {
    return new ToPayOrderListPresenter();
  }
}
