/*
 * Sets the view on a CyclicReportPresenter that has already been built, through the base
 * presenter's view injection. Unlike the factory, it does not construct anything. Each
 * injectMembers call asks the provider for a view again, so the view the presenter ends up with is
 * whatever the provider returns at that moment.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.CyclicReportIPV;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CyclicReportPresenter_MembersInjector
    implements MembersInjector<CyclicReportPresenter> {
  private final Provider<CyclicReportIPV.View> mViewProvider;

  public CyclicReportPresenter_MembersInjector(Provider<CyclicReportIPV.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<CyclicReportPresenter> create(
      Provider<CyclicReportIPV.View> mViewProvider) {
    return new CyclicReportPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(CyclicReportPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
