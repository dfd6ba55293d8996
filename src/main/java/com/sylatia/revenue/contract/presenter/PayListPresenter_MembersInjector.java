/*
 * Sets the view on an existing PayListPresenter. Each injectMembers call takes a fresh value from
 * the stored PayListContract view provider and routes it through the BasePresenter injector, which
 * assigns the presenter's mView.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.PayListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayListPresenter_MembersInjector implements MembersInjector<PayListPresenter> {
  private final Provider<PayListContract.View> mViewProvider;

  public PayListPresenter_MembersInjector(Provider<PayListContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<PayListPresenter> create(Provider<PayListContract.View> mViewProvider) {
    return new PayListPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(PayListPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
