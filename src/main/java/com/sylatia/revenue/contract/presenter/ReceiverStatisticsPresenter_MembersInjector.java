/*
 * Dagger members injector for an existing ReceiverStatisticsPresenter. create wraps the view
 * provider, and injectMembers sets mView through the shared BasePresenter injector with a fresh
 * provider value, which must happen before loadOverview runs.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ReceiverStatisticsPV;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiverStatisticsPresenter_MembersInjector
    implements MembersInjector<ReceiverStatisticsPresenter> {
  private final Provider<ReceiverStatisticsPV.View> mViewProvider;

  public ReceiverStatisticsPresenter_MembersInjector(
      Provider<ReceiverStatisticsPV.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<ReceiverStatisticsPresenter> create(
      Provider<ReceiverStatisticsPV.View> mViewProvider) {
    return new ReceiverStatisticsPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(ReceiverStatisticsPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
