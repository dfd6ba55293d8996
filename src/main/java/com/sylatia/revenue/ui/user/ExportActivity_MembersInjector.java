/*
 * Fills an ExportActivity's presenter from a Provider, delegating the assignment to the MVP base
 * activity's injector.
 */
package com.sylatia.revenue.ui.user;

import com.sylatia.revenue.contract.ipv.ExportContract;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportActivity_MembersInjector implements MembersInjector<ExportActivity> {
  /**
   * The provider is stored, and each injectMembers call asks it for a presenter.
   */
  private final Provider<ExportContract.Presenter> mPresenterProvider;

  public ExportActivity_MembersInjector(Provider<ExportContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExportActivity> create(
      Provider<ExportContract.Presenter> mPresenterProvider) {
    return new ExportActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExportActivity instance) {
    // The base-class setter receives the presenter; there are no other members.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
