/*
 * Sets the view on an existing ChoosePayListPresenter: injectMembers takes one value from the
 * stored provider and passes it to BasePresenter_MembersInjector, the same step the matching
 * factory uses.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ChoosePayListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePayListPresenter_MembersInjector implements MembersInjector<ChoosePayListPresenter> {
  private final Provider<ChoosePayListContract.View> mViewProvider;

  public ChoosePayListPresenter_MembersInjector(Provider<ChoosePayListContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<ChoosePayListPresenter> create(
      Provider<ChoosePayListContract.View> mViewProvider) {
    return new ChoosePayListPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(ChoosePayListPresenter instance) {
    // The provider is asked anew on every call.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
