/*
 * Sets the view on an existing CashFlowUnitPresenter by taking one value from the stored provider
 * and passing it to BasePresenter_MembersInjector, which repeats the step the matching factory
 * performs.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.CashFlowUnitContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashFlowUnitPresenter_MembersInjector implements MembersInjector<CashFlowUnitPresenter> {
  private final Provider<CashFlowUnitContract.View> mViewProvider;

  public CashFlowUnitPresenter_MembersInjector(Provider<CashFlowUnitContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<CashFlowUnitPresenter> create(
      Provider<CashFlowUnitContract.View> mViewProvider) {
    return new CashFlowUnitPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(CashFlowUnitPresenter instance) {
    // The provider is queried on every call, so repeated injection sets whatever view it currently
    // returns.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
