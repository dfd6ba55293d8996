/*
 * Sets the mView field of an existing ContractsListPresenter for Dagger. Each injectMembers call
 * takes a fresh view from the provider and passes it to BasePresenter_MembersInjector.injectMView.
 * create only wraps the provider.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ContractsListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractsListPresenter_MembersInjector
    implements MembersInjector<ContractsListPresenter> {
  private final Provider<ContractsListContract.View> mViewProvider;

  public ContractsListPresenter_MembersInjector(
      Provider<ContractsListContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<ContractsListPresenter> create(
      Provider<ContractsListContract.View> mViewProvider) {
    return new ContractsListPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(ContractsListPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
