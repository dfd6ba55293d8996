/*
 * Creates CyclicReportPresenter instances for injection. get builds the presenter with its
 * no-argument constructor and then sets the view from the provider, so the view field is filled
 * only after the constructor has returned. Each get call yields a new presenter and asks the
 * provider for a view again.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.CyclicReportIPV;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CyclicReportPresenter_Factory implements Factory<CyclicReportPresenter> {
  private final Provider<CyclicReportIPV.View> mViewProvider;

  public CyclicReportPresenter_Factory(Provider<CyclicReportIPV.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public CyclicReportPresenter get() {
    CyclicReportPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static CyclicReportPresenter_Factory create(
      Provider<CyclicReportIPV.View> mViewProvider) {
    return new CyclicReportPresenter_Factory(mViewProvider);
  }

  /**
   * Builds a presenter without a view; a caller using this directly must set the view itself.
   */
  public static CyclicReportPresenter newInstance() {
    return new CyclicReportPresenter();
  }
}
