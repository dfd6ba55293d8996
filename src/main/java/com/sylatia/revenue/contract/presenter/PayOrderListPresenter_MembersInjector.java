/*
 * Sets the view on an existing PayOrderListPresenter. Each injectMembers call reads one value from
 * the stored PayOrderListContract view provider and passes it to the BasePresenter injector, which
 * assigns the presenter's mView field.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.PayOrderListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayOrderListPresenter_MembersInjector implements MembersInjector<PayOrderListPresenter> {
  private final Provider<PayOrderListContract.View> mViewProvider;

  public PayOrderListPresenter_MembersInjector(Provider<PayOrderListContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<PayOrderListPresenter> create(Provider<PayOrderListContract.View> mViewProvider) {
    return new PayOrderListPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(PayOrderListPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
