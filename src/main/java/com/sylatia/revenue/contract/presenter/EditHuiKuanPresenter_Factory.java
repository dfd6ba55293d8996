/*
 * Supplies EditHuiKuanPresenter instances to Dagger: get() constructs the presenter and then
 * injects a view taken from the provider through BasePresenter_MembersInjector, while
 * newInstance() leaves the view unset.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.EditHuiKuanContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditHuiKuanPresenter_Factory implements Factory<EditHuiKuanPresenter> {
  private final Provider<EditHuiKuanContract.View> mViewProvider;

  public EditHuiKuanPresenter_Factory(Provider<EditHuiKuanContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public EditHuiKuanPresenter get() {
    EditHuiKuanPresenter instance = new EditHuiKuanPresenter();
    // The view is fetched from the provider on every get(), so each new presenter gets its own
    // lookup.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static EditHuiKuanPresenter_Factory create(
      Provider<EditHuiKuanContract.View> mViewProvider) {
    return new EditHuiKuanPresenter_Factory(mViewProvider);
  }

  /** Proxies {@link EditHuiKuanPresenter#EditHuiKuanPresenter()}. */
  public static EditHuiKuanPresenter newInstance() {
    return new EditHuiKuanPresenter();
  }
}
