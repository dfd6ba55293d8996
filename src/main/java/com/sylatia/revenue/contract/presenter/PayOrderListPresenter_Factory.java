/*
 * Builds PayOrderListPresenter instances for injection. get first constructs the presenter with
 * newInstance, then fetches a view from the provider and sets it through the BasePresenter
 * injector, so the loaders can reach mView right away. create wraps the provider in a new factory.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.PayOrderListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayOrderListPresenter_Factory implements Factory<PayOrderListPresenter> {
  private final Provider<PayOrderListContract.View> mViewProvider;

  public PayOrderListPresenter_Factory(Provider<PayOrderListContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public PayOrderListPresenter get() {
    PayOrderListPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static PayOrderListPresenter_Factory create(
      Provider<PayOrderListContract.View> mViewProvider) {
    return new PayOrderListPresenter_Factory(mViewProvider);
  }

  public static PayOrderListPresenter newInstance() {
    return new PayOrderListPresenter();
  }
}
