/*
 * Gives a PactDetailActivity its contract-detail presenter by reading a Provider and passing the
 * result to the MVP base activity's injector.
 */
package com.sylatia.revenue.ui.payable.detail;

import com.sylatia.revenue.contract.ipv.PactDetailPV;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PactDetailActivity_MembersInjector implements MembersInjector<PactDetailActivity> {
  /**
   * The presenter is fetched from here when injection runs, not when this injector is built.
   */
  private final Provider<PactDetailPV.Presenter> mPresenterProvider;

  public PactDetailActivity_MembersInjector(Provider<PactDetailPV.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PactDetailActivity> create(Provider<PactDetailPV.Presenter> mPresenterProvider) {
    return new PactDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PactDetailActivity instance) {
    // The only member set is the base-class presenter.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
