/*
 * Sets the presenter of a PayOrderDetailActivity from a Provider through the plain MVP base
 * activity injector, not the swipe-refresh one.
 */
package com.sylatia.revenue.ui.pay;

import com.sylatia.revenue.contract.ipv.PayOrderDetailContract;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayOrderDetailActivity_MembersInjector implements MembersInjector<PayOrderDetailActivity> {
  /**
   * The stored provider is queried on each injectMembers call.
   */
  private final Provider<PayOrderDetailContract.Presenter> mPresenterProvider;

  public PayOrderDetailActivity_MembersInjector(
      Provider<PayOrderDetailContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PayOrderDetailActivity> create(
      Provider<PayOrderDetailContract.Presenter> mPresenterProvider) {
    return new PayOrderDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PayOrderDetailActivity instance) {
    // This uses MvpAppBaseActivity's helper because the presenter field is reached through that
    // base class.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
