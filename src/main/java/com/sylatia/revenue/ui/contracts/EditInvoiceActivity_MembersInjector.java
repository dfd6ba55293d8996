/*
 * Sets up an EditInvoiceActivity's presenter: the invoice-editing presenter provider is captured
 * once and read each time injectMembers is invoked, with the base activity injector doing the
 * assignment.
 */
package com.sylatia.revenue.ui.contracts;

import com.sylatia.revenue.contract.ipv.EditInvoiceContract;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditInvoiceActivity_MembersInjector implements MembersInjector<EditInvoiceActivity> {
  private final Provider<EditInvoiceContract.Presenter> mPresenterProvider;

  public EditInvoiceActivity_MembersInjector(
      Provider<EditInvoiceContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory kept alongside the constructor so callers get the interface type rather than this
   * final class.
   */
  public static MembersInjector<EditInvoiceActivity> create(
      Provider<EditInvoiceContract.Presenter> mPresenterProvider) {
    return new EditInvoiceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditInvoiceActivity instance) {
    // One injection means exactly one get() call on the provider.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
