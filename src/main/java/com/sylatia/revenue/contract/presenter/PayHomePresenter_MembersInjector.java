/*
 * Supplies a PayHomePresenter's view after the presenter is built. The injector keeps a provider
 * for the PayHomeContract view. On each injectMembers call it fetches one view from that provider
 * and passes it to the shared BasePresenter injector, which sets the presenter's mView.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.PayHomeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayHomePresenter_MembersInjector implements MembersInjector<PayHomePresenter> {
  private final Provider<PayHomeContract.View> mViewProvider;

  public PayHomePresenter_MembersInjector(Provider<PayHomeContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<PayHomePresenter> create(Provider<PayHomeContract.View> mViewProvider) {
    return new PayHomePresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(PayHomePresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
