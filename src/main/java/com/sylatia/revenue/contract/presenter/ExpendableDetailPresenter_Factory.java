/*
 * Creates a new ExpendableDetailPresenter on each get call. The no-argument constructor runs
 * first, then a View from mViewProvider is stored through
 * BasePresenter_MembersInjector.injectMView, so no presenter is handed out without its view.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ExpendableDetailPV;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpendableDetailPresenter_Factory implements Factory<ExpendableDetailPresenter> {
  private final Provider<ExpendableDetailPV.View> mViewProvider;

  public ExpendableDetailPresenter_Factory(Provider<ExpendableDetailPV.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  /**
   * The provider is consulted once per call rather than cached, so presenters never share a View
   * object held by this factory.
   */
  @Override
  public ExpendableDetailPresenter get() {
    ExpendableDetailPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static ExpendableDetailPresenter_Factory create(Provider<ExpendableDetailPV.View> mViewProvider) {
    return new ExpendableDetailPresenter_Factory(mViewProvider);
  }

  public static ExpendableDetailPresenter newInstance() {
    return new ExpendableDetailPresenter();
  }
}
