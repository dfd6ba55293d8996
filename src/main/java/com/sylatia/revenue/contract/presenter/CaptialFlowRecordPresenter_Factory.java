/*
 * Builds CaptialFlowRecordPresenter instances: get() runs the no-argument constructor and then
 * sets the view from the stored provider through BasePresenter_MembersInjector. Each get() call
 * asks the provider for a view once.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.CaptialFlowRecordContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaptialFlowRecordPresenter_Factory implements Factory<CaptialFlowRecordPresenter> {
  private final Provider<CaptialFlowRecordContract.View> mViewProvider;

  public CaptialFlowRecordPresenter_Factory(Provider<CaptialFlowRecordContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public CaptialFlowRecordPresenter get() {
    CaptialFlowRecordPresenter instance = newInstance();
    // The view is assigned only after construction, so the presenter's constructor cannot rely on
    // mView being set.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static CaptialFlowRecordPresenter_Factory create(
      Provider<CaptialFlowRecordContract.View> mViewProvider) {
    return new CaptialFlowRecordPresenter_Factory(mViewProvider);
  }

  public static CaptialFlowRecordPresenter newInstance() {
    return new CaptialFlowRecordPresenter();
  }
}
