/*
 * Builds ChoosePayListPresenter instances: get() runs the no-argument constructor and then assigns
 * the view from the stored provider through BasePresenter_MembersInjector, asking the provider
 * once per call.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ChoosePayListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChoosePayListPresenter_Factory implements Factory<ChoosePayListPresenter> {
  private final Provider<ChoosePayListContract.View> mViewProvider;

  public ChoosePayListPresenter_Factory(Provider<ChoosePayListContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ChoosePayListPresenter get() {
    ChoosePayListPresenter instance = newInstance();
    // The view arrives after construction, so nothing in the constructor may use mView.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static ChoosePayListPresenter_Factory create(
      Provider<ChoosePayListContract.View> mViewProvider) {
    return new ChoosePayListPresenter_Factory(mViewProvider);
  }

  public static ChoosePayListPresenter newInstance() {
    return new ChoosePayListPresenter();
  }
}
