/*
 * Sets the view on an existing EditInvoicePresenter. It does this by passing a view from
 * mViewProvider to BasePresenter_MembersInjector.injectMView.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.EditInvoiceContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditInvoicePresenter_MembersInjector implements MembersInjector<EditInvoicePresenter> {
  private final Provider<EditInvoiceContract.View> mViewProvider;

  public EditInvoicePresenter_MembersInjector(Provider<EditInvoiceContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<EditInvoicePresenter> create(Provider<EditInvoiceContract.View> mViewProvider) {  
      return new EditInvoicePresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(EditInvoicePresenter instance) {  
    // Calls get() on the provider for each injection, so the provider decides whether presenters
    // share a view instance.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
