/*
 * Sets the view on an existing ChoosePayOrderPresenter: injectMembers takes one value from the
 * stored provider and hands it to BasePresenter_MembersInjector, the same step the matching
 * factory performs.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ChoosePayOrderContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePayOrderPresenter_MembersInjector implements MembersInjector<ChoosePayOrderPresenter> {
  private final Provider<ChoosePayOrderContract.View> mViewProvider;

  public ChoosePayOrderPresenter_MembersInjector(Provider<ChoosePayOrderContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<ChoosePayOrderPresenter> create(
      Provider<ChoosePayOrderContract.View> mViewProvider) {
    return new ChoosePayOrderPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(ChoosePayOrderPresenter instance) {
    // Each call asks the provider again for the view it sets.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
