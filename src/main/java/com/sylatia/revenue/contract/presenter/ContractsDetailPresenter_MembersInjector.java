/*
 * Sets the mView field of an existing ContractsDetailPresenter for Dagger. Each injectMembers call
 * takes a view from the provider and hands it to BasePresenter_MembersInjector.injectMView. create
 * only wraps the provider.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ContractsDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractsDetailPresenter_MembersInjector
    implements MembersInjector<ContractsDetailPresenter> {
  private final Provider<ContractsDetailContract.View> mViewProvider;

  public ContractsDetailPresenter_MembersInjector(Provider<ContractsDetailContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<ContractsDetailPresenter> create(
      Provider<ContractsDetailContract.View> mViewProvider) {
    return new ContractsDetailPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(ContractsDetailPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
