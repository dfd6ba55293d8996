/*
 * Supplies a PayListUnitActivity with its pay-unit presenter by reading a Provider and handing the
 * value to the swipe-refresh base activity's injector.
 */
package com.sylatia.revenue.ui.pay;

import com.sylatia.revenue.contract.ipv.PayUnitContract;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayListUnitActivity_MembersInjector implements MembersInjector<PayListUnitActivity> {
  /**
   * The presenter is only requested from this provider when injectMembers runs.
   */
  private final Provider<PayUnitContract.Presenter> mPresenterProvider;

  public PayListUnitActivity_MembersInjector(
      Provider<PayUnitContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PayListUnitActivity> create(
      Provider<PayUnitContract.Presenter> mPresenterProvider) {
    return new PayListUnitActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PayListUnitActivity instance) {
    // A single presenter goes to the base-class setter; there are no other members.
    MvpAppBaseSwipeRefreshActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
