/*
 * Provides an InvoicesListActivity with its invoice-list presenter, routing the assignment through
 * the swipe-refresh base activity injector rather than the plain activity one.
 */
package com.sylatia.revenue.ui.contracts;

import com.sylatia.revenue.contract.ipv.InvoicesListContract;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoicesListActivity_MembersInjector implements MembersInjector<InvoicesListActivity> {
  /**
   * Typed to InvoicesListContract presenters; the provider is not read until injectMembers.
   */
  private final Provider<InvoicesListContract.Presenter> mPresenterProvider;

  public InvoicesListActivity_MembersInjector(
      Provider<InvoicesListContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Thin factory over the constructor.
   */
  public static MembersInjector<InvoicesListActivity> create(
      Provider<InvoicesListContract.Presenter> mPresenterProvider) {
    return new InvoicesListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InvoicesListActivity instance) {
    MvpAppBaseSwipeRefreshActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
