/*
 * Dagger factory for ReceiverStatisticsPresenter. Each get call builds a presenter through
 * newInstance and then injects a view taken from the held provider, so every object this factory
 * returns already has its view set.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ReceiverStatisticsPV;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiverStatisticsPresenter_Factory
    implements Factory<ReceiverStatisticsPresenter> {
  private final Provider<ReceiverStatisticsPV.View> mViewProvider;

  public ReceiverStatisticsPresenter_Factory(Provider<ReceiverStatisticsPV.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ReceiverStatisticsPresenter get() {
    ReceiverStatisticsPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static ReceiverStatisticsPresenter_Factory create(
      Provider<ReceiverStatisticsPV.View> mViewProvider) {
    return new ReceiverStatisticsPresenter_Factory(mViewProvider);
  }

  /**
   * Returns a presenter whose view is still unset. get fills it, and any other caller must inject
   * mView before calling the presenter.
   */
  public static ReceiverStatisticsPresenter newInstance() {
    return new ReceiverStatisticsPresenter();
  }
}
