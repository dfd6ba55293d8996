/*
 * Sets the view on an EditInvoicePaysPresenter built elsewhere: injectMembers asks the provider
 * for an EditInvoicePaysContract.View on each call and stores it through
 * BasePresenter_MembersInjector.injectMView, matching what the factory does after construction.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.EditInvoicePaysContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditInvoicePaysPresenter_MembersInjector
    implements MembersInjector<EditInvoicePaysPresenter> {
  private final Provider<EditInvoicePaysContract.View> mViewProvider;

  public EditInvoicePaysPresenter_MembersInjector(
      Provider<EditInvoicePaysContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<EditInvoicePaysPresenter> create(
      Provider<EditInvoicePaysContract.View> mViewProvider) {
    return new EditInvoicePaysPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(EditInvoicePaysPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
