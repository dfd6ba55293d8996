/*
 * Builds EditPayHuiKuanPresenter in two steps. First the no-argument constructor runs, then
 * BasePresenter_MembersInjector injects the view from mViewProvider. As a result, get() returns a
 * presenter whose mView is set before any load method can run.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.EditPayHuiKuanContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPayHuiKuanPresenter_Factory implements Factory<EditPayHuiKuanPresenter> {
  private final Provider<EditPayHuiKuanContract.View> mViewProvider;

  public EditPayHuiKuanPresenter_Factory(Provider<EditPayHuiKuanContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  @Override
  public EditPayHuiKuanPresenter get() {  
    EditPayHuiKuanPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static EditPayHuiKuanPresenter_Factory create(Provider<EditPayHuiKuanContract.View> mViewProvider) {  
      return new EditPayHuiKuanPresenter_Factory(mViewProvider);
  }

  /**
   * Constructs without injecting a view. mView must be set separately before any presenter method
   * that touches the view.
   */
  public static EditPayHuiKuanPresenter newInstance() {  
    return new EditPayHuiKuanPresenter();
  }
}
