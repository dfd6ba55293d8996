/*
 * Builds ContractsListPresenter instances for Dagger. get calls the no-argument constructor, then
 * sets mView from the provider through BasePresenter_MembersInjector before returning the
 * presenter. create wraps a provider in a new factory, and newInstance leaves the view unset.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ContractsListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractsListPresenter_Factory implements Factory<ContractsListPresenter> {
  private final Provider<ContractsListContract.View> mViewProvider;

  public ContractsListPresenter_Factory(Provider<ContractsListContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ContractsListPresenter get() {
    ContractsListPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static ContractsListPresenter_Factory create(
      Provider<ContractsListContract.View> mViewProvider) {
    return new ContractsListPresenter_Factory(mViewProvider);
  }

  public static ContractsListPresenter newInstance() {
    return new ContractsListPresenter();
  }
}
