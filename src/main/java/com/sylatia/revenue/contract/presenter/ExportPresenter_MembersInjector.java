/*
 * Sets the view on an ExportPresenter that already exists, by taking a View from mViewProvider and
 * storing it with BasePresenter_MembersInjector.injectMView.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ExportContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportPresenter_MembersInjector implements MembersInjector<ExportPresenter> {
  private final Provider<ExportContract.View> mViewProvider;

  public ExportPresenter_MembersInjector(Provider<ExportContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<ExportPresenter> create(Provider<ExportContract.View> mViewProvider) {
    return new ExportPresenter_MembersInjector(mViewProvider);
  }

  /**
   * This must happen before doExport or doGetAllDataDate, since both use mView.
   */
  @Override
  public void injectMembers(ExportPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
