/*
 * Supplies an EditContractFragment with the add/edit contract presenter, delegating to the
 * MvpAppBaseFragment injector instead of the activity one.
 */
package com.sylatia.revenue.ui.contracts;

import com.sylatia.revenue.contract.ipv.AddEditContractsContract;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditContractFragment_MembersInjector implements MembersInjector<EditContractFragment> {
  /**
   * The provider type ties this injector to AddEditContractsContract presenters; a provider for
   * any other contract will not compile here.
   */
  private final Provider<AddEditContractsContract.Presenter> mPresenterProvider;

  public EditContractFragment_MembersInjector(
      Provider<AddEditContractsContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditContractFragment> create(
      Provider<AddEditContractsContract.Presenter> mPresenterProvider) {
    return new EditContractFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditContractFragment instance) {
    // Calling get() inside injectMembers, not in the constructor, delays obtaining the presenter
    // until a fragment is actually injected.
    MvpAppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
