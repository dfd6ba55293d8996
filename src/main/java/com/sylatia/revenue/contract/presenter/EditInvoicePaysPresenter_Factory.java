/*
 * Supplies EditInvoicePaysPresenter instances to Dagger: get() builds the presenter through its
 * no-argument constructor and then sets its view from the provider via
 * BasePresenter_MembersInjector, while the static newInstance() returns one with no view.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.EditInvoicePaysContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditInvoicePaysPresenter_Factory implements Factory<EditInvoicePaysPresenter> {
  private final Provider<EditInvoicePaysContract.View> mViewProvider;

  public EditInvoicePaysPresenter_Factory(Provider<EditInvoicePaysContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public EditInvoicePaysPresenter get() {
    EditInvoicePaysPresenter instance = new EditInvoicePaysPresenter();
    // The view must be set before the presenter is returned, since every method other than start
    // uses mView.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static EditInvoicePaysPresenter_Factory create(
      Provider<EditInvoicePaysContract.View> mViewProvider) {
    return new EditInvoicePaysPresenter_Factory(mViewProvider);
  }

  /** Proxies {@link EditInvoicePaysPresenter#EditInvoicePaysPresenter()}. */
  public static EditInvoicePaysPresenter newInstance() {
    return new EditInvoicePaysPresenter();
  }
}
