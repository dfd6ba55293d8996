/*
 * Creates a new ExportPresenter on each get call. The no-argument constructor runs first, then a
 * View from mViewProvider is stored through BasePresenter_MembersInjector.injectMView before the
 * presenter is returned.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ExportContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportPresenter_Factory implements Factory<ExportPresenter> {
  private final Provider<ExportContract.View> mViewProvider;

  public ExportPresenter_Factory(Provider<ExportContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  /**
   * A fresh View is requested from the provider for each presenter built.
   */
  @Override
  public ExportPresenter get() {
    ExportPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static ExportPresenter_Factory create(Provider<ExportContract.View> mViewProvider) {
    return new ExportPresenter_Factory(mViewProvider);
  }

  public static ExportPresenter newInstance() {
    return new ExportPresenter();
  }
}
