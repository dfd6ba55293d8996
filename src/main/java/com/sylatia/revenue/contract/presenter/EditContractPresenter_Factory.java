/*
 * Supplies EditContractPresenter instances to Dagger with their view already set: get() builds a
 * presenter with the no-argument constructor, then asks the provider for an
 * AddEditContractsContract.View and hands it to BasePresenter_MembersInjector.injectMView.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.AddEditContractsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditContractPresenter_Factory implements Factory<EditContractPresenter> {
  private final Provider<AddEditContractsContract.View> mViewProvider;

  public EditContractPresenter_Factory(Provider<AddEditContractsContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public EditContractPresenter get() {
    EditContractPresenter instance = new EditContractPresenter();
    // The provider is asked again on every get() call.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static EditContractPresenter_Factory create(
      Provider<AddEditContractsContract.View> mViewProvider) {
    return new EditContractPresenter_Factory(mViewProvider);
  }

  /** Proxies {@link EditContractPresenter#EditContractPresenter()}. */
  public static EditContractPresenter newInstance() {
    // No view injection happens here, so mView stays unset until a members injector runs.
    return new EditContractPresenter();
  }
}
