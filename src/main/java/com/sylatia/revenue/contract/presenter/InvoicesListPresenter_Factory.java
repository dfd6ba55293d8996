/*
 * Creates InvoicesListPresenter instances for injection. get() calls newInstance() and then sets
 * mView from the stored provider, so presenters from get() are ready for doShowData. newInstance()
 * alone leaves the view unset.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.InvoicesListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoicesListPresenter_Factory implements Factory<InvoicesListPresenter> {
  private final Provider<InvoicesListContract.View> mViewProvider;

  public InvoicesListPresenter_Factory(Provider<InvoicesListContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public InvoicesListPresenter get() {
    InvoicesListPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static InvoicesListPresenter_Factory create(
      Provider<InvoicesListContract.View> mViewProvider) {
    return new InvoicesListPresenter_Factory(mViewProvider);
  }

  public static InvoicesListPresenter newInstance() {
    return new InvoicesListPresenter();
  }
}
