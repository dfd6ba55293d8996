/*
 * Injects the contract-detail presenter into a ContractDetailActivity, using the provider kept in
 * a final field and the shared base activity injector for the actual assignment.
 */
package com.sylatia.revenue.ui.contracts;

import com.sylatia.revenue.contract.ipv.ContractsDetailContract;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractDetailActivity_MembersInjector implements MembersInjector<ContractDetailActivity> {
  private final Provider<ContractsDetailContract.Presenter> mPresenterProvider;

  public ContractDetailActivity_MembersInjector(
      Provider<ContractsDetailContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Gives the same result as the public constructor; callers can use either to obtain the
   * injector.
   */
  public static MembersInjector<ContractDetailActivity> create(
      Provider<ContractsDetailContract.Presenter> mPresenterProvider) {
    return new ContractDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ContractDetailActivity instance) {
    // Each injection takes a value from the provider; whether activities end up sharing one
    // presenter depends on how that presenter is bound.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
