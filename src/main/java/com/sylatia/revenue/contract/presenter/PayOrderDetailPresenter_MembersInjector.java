/*
 * Assigns the view to an already constructed PayOrderDetailPresenter. Each injectMembers call
 * pulls one value from the stored PayOrderDetailContract view provider and hands it to the
 * BasePresenter injector, which sets mView. That field is what the presenter's data source calls
 * depend on.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.PayOrderDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayOrderDetailPresenter_MembersInjector implements MembersInjector<PayOrderDetailPresenter> {
  private final Provider<PayOrderDetailContract.View> mViewProvider;

  public PayOrderDetailPresenter_MembersInjector(Provider<PayOrderDetailContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<PayOrderDetailPresenter> create(Provider<PayOrderDetailContract.View> mViewProvider) {
    return new PayOrderDetailPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(PayOrderDetailPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
