/*
 * Dagger members injector for ReceivableDetailPresenter. create wraps the view provider. Each
 * injectMembers call asks that provider for a view and passes it to the shared BasePresenter
 * injector, so this must run before the presenter touches mView.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ReceivableDetailPV;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceivableDetailPresenter_MembersInjector
    implements MembersInjector<ReceivableDetailPresenter> {
  private final Provider<ReceivableDetailPV.View> mViewProvider;

  public ReceivableDetailPresenter_MembersInjector(
      Provider<ReceivableDetailPV.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<ReceivableDetailPresenter> create(
      Provider<ReceivableDetailPV.View> mViewProvider) {
    return new ReceivableDetailPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(ReceivableDetailPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
