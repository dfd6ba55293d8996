/*
 * Injects an EditHuiKuanContract.View into an existing EditHuiKuanPresenter: injectMembers takes a
 * view from the provider on each call and sets it via BasePresenter_MembersInjector.injectMView,
 * the same route the factory takes after construction.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.EditHuiKuanContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditHuiKuanPresenter_MembersInjector
    implements MembersInjector<EditHuiKuanPresenter> {
  private final Provider<EditHuiKuanContract.View> mViewProvider;

  public EditHuiKuanPresenter_MembersInjector(Provider<EditHuiKuanContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<EditHuiKuanPresenter> create(
      Provider<EditHuiKuanContract.View> mViewProvider) {
    return new EditHuiKuanPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(EditHuiKuanPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
