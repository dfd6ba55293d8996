/*
 * Builds ContractsDetailPresenter instances for Dagger. get calls the no-argument constructor,
 * then sets mView from the provider through BasePresenter_MembersInjector, so the presenter holds
 * its view before it is returned. newInstance alone builds a presenter with no view set.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ContractsDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractsDetailPresenter_Factory implements Factory<ContractsDetailPresenter> {
  private final Provider<ContractsDetailContract.View> mViewProvider;

  public ContractsDetailPresenter_Factory(Provider<ContractsDetailContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ContractsDetailPresenter get() {
    ContractsDetailPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static ContractsDetailPresenter_Factory create(
      Provider<ContractsDetailContract.View> mViewProvider) {
    return new ContractsDetailPresenter_Factory(mViewProvider);
  }

  public static ContractsDetailPresenter newInstance() {
    return new ContractsDetailPresenter();
  }
}
