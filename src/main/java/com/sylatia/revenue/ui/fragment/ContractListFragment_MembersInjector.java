/*
 * Injects a ContractListFragment with the contract-list presenter, assigning it through the
 * swipe-refresh fragment base injector; the provider is fixed at construction and queried each
 * time injectMembers runs.
 */
package com.sylatia.revenue.ui.fragment;

import com.sylatia.revenue.contract.ipv.ContractsListContract;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractListFragment_MembersInjector implements MembersInjector<ContractListFragment> {
  private final Provider<ContractsListContract.Presenter> mPresenterProvider;

  public ContractListFragment_MembersInjector(
      Provider<ContractsListContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ContractListFragment> create(
      Provider<ContractsListContract.Presenter> mPresenterProvider) {
    return new ContractListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ContractListFragment instance) {
    // The fragment and the get() result are passed in one call; no other members of the fragment
    // are set here.
    MvpAppBaseSwipeRefreshFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
