/*
 * Injects a PreviewReceivableDetailActivity with a ReceivableDetailPV presenter; the provider is
 * stored at construction and read once per injectMembers call before the result goes to the base
 * activity injector.
 */
package com.sylatia.revenue.ui.contracts;

import com.sylatia.revenue.contract.ipv.ReceivableDetailPV;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewReceivableDetailActivity_MembersInjector implements MembersInjector<PreviewReceivableDetailActivity> {
  /**
   * Uses the ReceivableDetailPV presenter type rather than a Contract-named type, so the binding
   * must supply that interface.
   */
  private final Provider<ReceivableDetailPV.Presenter> mPresenterProvider;

  public PreviewReceivableDetailActivity_MembersInjector(
      Provider<ReceivableDetailPV.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PreviewReceivableDetailActivity> create(
      Provider<ReceivableDetailPV.Presenter> mPresenterProvider) {
    return new PreviewReceivableDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PreviewReceivableDetailActivity instance) {
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
