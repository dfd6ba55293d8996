/*
 * Builds CashFlowUnitPresenter instances: get() calls the no-argument constructor and then sets
 * the view from the stored provider through BasePresenter_MembersInjector, with one provider
 * lookup per call.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.CashFlowUnitContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashFlowUnitPresenter_Factory implements Factory<CashFlowUnitPresenter> {
  private final Provider<CashFlowUnitContract.View> mViewProvider;

  public CashFlowUnitPresenter_Factory(Provider<CashFlowUnitContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public CashFlowUnitPresenter get() {
    CashFlowUnitPresenter instance = newInstance();
    // The view is set after construction, so the constructor must not touch mView.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static CashFlowUnitPresenter_Factory create(
      Provider<CashFlowUnitContract.View> mViewProvider) {
    return new CashFlowUnitPresenter_Factory(mViewProvider);
  }

  public static CashFlowUnitPresenter newInstance() {
    return new CashFlowUnitPresenter();
  }
}
