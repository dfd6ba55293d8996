/*
 * Sets the view on an EditContractPresenter that already exists, for cases where Dagger injects
 * members instead of constructing the presenter; injectMembers pulls a view from the provider and
 * routes it through the same BasePresenter_MembersInjector.injectMView call the factory uses.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.AddEditContractsContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditContractPresenter_MembersInjector
    implements MembersInjector<EditContractPresenter> {
  private final Provider<AddEditContractsContract.View> mViewProvider;

  public EditContractPresenter_MembersInjector(
      Provider<AddEditContractsContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<EditContractPresenter> create(
      Provider<AddEditContractsContract.View> mViewProvider) {
    return new EditContractPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(EditContractPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
