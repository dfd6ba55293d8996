/*
 * Sets a ProfitStatisticsActivity's presenter from a Provider of ProfitStatisticsIPV presenters
 * through the MVP base activity's static injector.
 */
package com.sylatia.revenue.ui.statistics;

import com.sylatia.revenue.contract.ipv.ProfitStatisticsIPV;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfitStatisticsActivity_MembersInjector implements MembersInjector<ProfitStatisticsActivity> {
  /**
   * The provider is held so the presenter is obtained when injectMembers runs.
   */
  private final Provider<ProfitStatisticsIPV.Presenter> mPresenterProvider;

  public ProfitStatisticsActivity_MembersInjector(
      Provider<ProfitStatisticsIPV.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfitStatisticsActivity> create(
      Provider<ProfitStatisticsIPV.Presenter> mPresenterProvider) {
    return new ProfitStatisticsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfitStatisticsActivity instance) {
    // A single get() call supplies the presenter for the base-class setter; nothing else is
    // injected.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
