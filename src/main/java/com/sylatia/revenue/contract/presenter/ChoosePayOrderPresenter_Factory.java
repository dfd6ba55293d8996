/*
 * Builds ChoosePayOrderPresenter instances: get() runs the no-argument constructor and then
 * assigns the view from the stored provider through BasePresenter_MembersInjector, asking the
 * provider once per call.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ChoosePayOrderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChoosePayOrderPresenter_Factory implements Factory<ChoosePayOrderPresenter> {
  private final Provider<ChoosePayOrderContract.View> mViewProvider;

  public ChoosePayOrderPresenter_Factory(Provider<ChoosePayOrderContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ChoosePayOrderPresenter get() {
    ChoosePayOrderPresenter instance = newInstance();
    // The view is set after construction, so the constructor cannot depend on mView.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static ChoosePayOrderPresenter_Factory create(
      Provider<ChoosePayOrderContract.View> mViewProvider) {
    return new ChoosePayOrderPresenter_Factory(mViewProvider);
  }

  public static ChoosePayOrderPresenter newInstance() {
    return new ChoosePayOrderPresenter();
  }
}
