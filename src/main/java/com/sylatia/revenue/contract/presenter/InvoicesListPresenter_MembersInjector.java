/*
 * Injects the view into an already constructed InvoicesListPresenter. injectMembers fetches a view
 * from the provider on each call and assigns it through BasePresenter_MembersInjector.injectMView,
 * the same step the factory's get() performs after construction.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.InvoicesListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoicesListPresenter_MembersInjector
    implements MembersInjector<InvoicesListPresenter> {
  private final Provider<InvoicesListContract.View> mViewProvider;

  public InvoicesListPresenter_MembersInjector(
      Provider<InvoicesListContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<InvoicesListPresenter> create(
      Provider<InvoicesListContract.View> mViewProvider) {
    return new InvoicesListPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(InvoicesListPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
