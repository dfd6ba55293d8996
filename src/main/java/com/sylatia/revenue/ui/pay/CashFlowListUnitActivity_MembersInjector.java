/*
 * Gives a CashFlowListUnitActivity its cash-flow-unit presenter, pulled from a Provider and set
 * through the swipe-refresh base activity's injector.
 */
package com.sylatia.revenue.ui.pay;

import com.sylatia.revenue.contract.ipv.CashFlowUnitContract;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashFlowListUnitActivity_MembersInjector implements MembersInjector<CashFlowListUnitActivity> {
  /**
   * The provider is stored so the presenter is fetched at injection time, not at construction.
   */
  private final Provider<CashFlowUnitContract.Presenter> mPresenterProvider;

  public CashFlowListUnitActivity_MembersInjector(Provider<CashFlowUnitContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CashFlowListUnitActivity> create(Provider<CashFlowUnitContract.Presenter> mPresenterProvider) {
    return new CashFlowListUnitActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CashFlowListUnitActivity instance) {
    // get() runs once per call, and the result goes straight to the base-class setter.
    MvpAppBaseSwipeRefreshActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
