/*
 * Fills the presenter of a ChoosePayOrderActivity from a Provider, delegating the assignment to
 * the swipe-refresh base activity's injector.
 */
package com.sylatia.revenue.ui.pay;

import com.sylatia.revenue.contract.ipv.ChoosePayOrderContract;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePayOrderActivity_MembersInjector implements MembersInjector<ChoosePayOrderActivity> {
  /**
   * Held as a Provider, so each injection requests a presenter afresh instead of reusing one
   * captured at construction.
   */
  private final Provider<ChoosePayOrderContract.Presenter> mPresenterProvider;

  public ChoosePayOrderActivity_MembersInjector(
      Provider<ChoosePayOrderContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChoosePayOrderActivity> create(
      Provider<ChoosePayOrderContract.Presenter> mPresenterProvider) {
    return new ChoosePayOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChoosePayOrderActivity instance) {
    // The base swipe-refresh injector does the field write; nothing else is injected.
    MvpAppBaseSwipeRefreshActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
