/*
 * Sets the view on a CaptialFlowRecordPresenter that already exists: injectMembers asks the stored
 * provider for a view and passes it to BasePresenter_MembersInjector, which is the same step the
 * matching factory runs after construction.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.CaptialFlowRecordContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaptialFlowRecordPresenter_MembersInjector implements MembersInjector<CaptialFlowRecordPresenter> {
  private final Provider<CaptialFlowRecordContract.View> mViewProvider;

  public CaptialFlowRecordPresenter_MembersInjector(Provider<CaptialFlowRecordContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<CaptialFlowRecordPresenter> create(
      Provider<CaptialFlowRecordContract.View> mViewProvider) {
    return new CaptialFlowRecordPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(CaptialFlowRecordPresenter instance) {
    // Each call queries the provider again, so the view set is whatever the provider yields at
    // that moment.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
