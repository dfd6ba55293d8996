/*
 * Builds EditInvoicePresenter in two steps. First the no-argument constructor runs, then
 * BasePresenter_MembersInjector injects the view from mViewProvider. As a result, get() returns a
 * presenter whose mView is already set.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.EditInvoiceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditInvoicePresenter_Factory implements Factory<EditInvoicePresenter> {
  private final Provider<EditInvoiceContract.View> mViewProvider;

  public EditInvoicePresenter_Factory(Provider<EditInvoiceContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  @Override
  public EditInvoicePresenter get() {  
    EditInvoicePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static EditInvoicePresenter_Factory create(Provider<EditInvoiceContract.View> mViewProvider) {  
      return new EditInvoicePresenter_Factory(mViewProvider);
  }

  /**
   * Constructs without injection, so a caller using this directly must set mView before calling
   * any presenter method.
   */
  public static EditInvoicePresenter newInstance() {  
    return new EditInvoicePresenter();
  }
}
