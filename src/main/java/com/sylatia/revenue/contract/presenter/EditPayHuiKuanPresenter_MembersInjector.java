/*
 * Sets the view on an existing EditPayHuiKuanPresenter. It does this by passing a view from
 * mViewProvider to BasePresenter_MembersInjector.injectMView.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.EditPayHuiKuanContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPayHuiKuanPresenter_MembersInjector implements MembersInjector<EditPayHuiKuanPresenter> {
  private final Provider<EditPayHuiKuanContract.View> mViewProvider;

  public EditPayHuiKuanPresenter_MembersInjector(Provider<EditPayHuiKuanContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<EditPayHuiKuanPresenter> create(
      Provider<EditPayHuiKuanContract.View> mViewProvider) {
    return new EditPayHuiKuanPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(EditPayHuiKuanPresenter instance) {  
    // Calls get() on the provider for each injection, so whether presenters share one view depends
    // on the provider.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
