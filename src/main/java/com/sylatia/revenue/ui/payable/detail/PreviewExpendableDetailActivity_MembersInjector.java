/*
 * Fills a PreviewExpendableDetailActivity's presenter from a Provider of ExpendableDetailPV
 * presenters, delegating the field write to the MVP base activity's injector.
 */
package com.sylatia.revenue.ui.payable.detail;

import com.sylatia.revenue.contract.ipv.ExpendableDetailPV;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewExpendableDetailActivity_MembersInjector implements MembersInjector<PreviewExpendableDetailActivity> {
  /**
   * The provider is kept so each injectMembers call asks it for a presenter.
   */
  private final Provider<ExpendableDetailPV.Presenter> mPresenterProvider;

  public PreviewExpendableDetailActivity_MembersInjector(
      Provider<ExpendableDetailPV.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PreviewExpendableDetailActivity> create(
      Provider<ExpendableDetailPV.Presenter> mPresenterProvider) {
    return new PreviewExpendableDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PreviewExpendableDetailActivity instance) {
    // A single get() result goes to the base-class setter; this activity declares nothing else to
    // inject.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
