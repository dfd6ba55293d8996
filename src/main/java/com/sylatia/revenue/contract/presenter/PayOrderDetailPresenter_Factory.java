/*
 * Builds PayOrderDetailPresenter instances for injection. get creates a presenter through
 * newInstance, takes one view from the stored provider and injects it through the BasePresenter
 * injector before returning, so callers never receive a presenter without mView. create wraps a
 * provider in a new factory.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.PayOrderDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayOrderDetailPresenter_Factory implements Factory<PayOrderDetailPresenter> {
  private final Provider<PayOrderDetailContract.View> mViewProvider;

  public PayOrderDetailPresenter_Factory(Provider<PayOrderDetailContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public PayOrderDetailPresenter get() {
    PayOrderDetailPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static PayOrderDetailPresenter_Factory create(
      Provider<PayOrderDetailContract.View> mViewProvider) {
    return new PayOrderDetailPresenter_Factory(mViewProvider);
  }

  public static PayOrderDetailPresenter newInstance() {
    return new PayOrderDetailPresenter();
  }
}
