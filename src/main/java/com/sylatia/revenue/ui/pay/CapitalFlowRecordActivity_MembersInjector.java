/*
 * Hands a CapitalFlowRecordActivity its capital-flow-record presenter by taking one from a
 * Provider and passing it to the swipe-refresh base activity's presenter injector.
 */
package com.sylatia.revenue.ui.pay;

import com.sylatia.revenue.contract.ipv.CaptialFlowRecordContract;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CapitalFlowRecordActivity_MembersInjector implements MembersInjector<CapitalFlowRecordActivity> {
  /**
   * The provider is kept instead of a presenter, so each injectMembers call asks it again.
   */
  private final Provider<CaptialFlowRecordContract.Presenter> mPresenterProvider;

  public CapitalFlowRecordActivity_MembersInjector(Provider<CaptialFlowRecordContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CapitalFlowRecordActivity> create(Provider<CaptialFlowRecordContract.Presenter> mPresenterProvider) {
    return new CapitalFlowRecordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CapitalFlowRecordActivity instance) {
    // Only the presenter slot of the base class is filled; the activity adds no fields of its own.
    MvpAppBaseSwipeRefreshActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
