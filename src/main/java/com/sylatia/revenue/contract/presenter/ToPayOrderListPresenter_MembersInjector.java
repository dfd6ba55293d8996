/*
 * Sets the view on an existing ToPayOrderListPresenter through the same injectMView step the
 * factory uses. The presenter then ends up the same whether it was built by the factory or filled
 * in afterwards.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ToPayOrderListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToPayOrderListPresenter_MembersInjector implements MembersInjector<ToPayOrderListPresenter> {
  private final Provider<ToPayOrderListContract.View> mViewProvider;

  public ToPayOrderListPresenter_MembersInjector(Provider<ToPayOrderListContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<ToPayOrderListPresenter> create(Provider<ToPayOrderListContract.View> mViewProvider) {
    return new ToPayOrderListPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(ToPayOrderListPresenter instance) {
    // The provider is consulted on each call rather than once, so repeated injection can set a
    // different view.
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
