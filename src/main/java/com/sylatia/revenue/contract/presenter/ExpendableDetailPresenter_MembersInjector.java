/*
 * Fills in the view of an ExpendableDetailPresenter that already exists. injectMembers pulls a
 * View from mViewProvider and stores it with BasePresenter_MembersInjector.injectMView.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ExpendableDetailPV;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpendableDetailPresenter_MembersInjector implements MembersInjector<ExpendableDetailPresenter> {
  private final Provider<ExpendableDetailPV.View> mViewProvider;

  public ExpendableDetailPresenter_MembersInjector(Provider<ExpendableDetailPV.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<ExpendableDetailPresenter> create(Provider<ExpendableDetailPV.View> mViewProvider) {
    return new ExpendableDetailPresenter_MembersInjector(mViewProvider);
  }

  /**
   * This has to happen before loadDetail or loadInvoiceOverview, since both reach the view's
   * activity inside doInBackground.
   */
  @Override
  public void injectMembers(ExpendableDetailPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
