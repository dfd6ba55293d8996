/*
 * Supplies a CyclicReportActivity with its report presenter by reading a Provider and passing the
 * value to the MVP base activity's injector.
 */
package com.sylatia.revenue.ui.statistics;

import com.sylatia.revenue.contract.ipv.CyclicReportIPV;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CyclicReportActivity_MembersInjector implements MembersInjector<CyclicReportActivity> {
  /**
   * The presenter is requested from this provider once for each injection.
   */
  private final Provider<CyclicReportIPV.Presenter> mPresenterProvider;

  public CyclicReportActivity_MembersInjector(Provider<CyclicReportIPV.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CyclicReportActivity> create(Provider<CyclicReportIPV.Presenter> mPresenterProvider) {
    return new CyclicReportActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CyclicReportActivity instance) {
    // Only the inherited presenter field is set here.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
