/*
 * Injects the to-received edit presenter into an EditToReceivedFeeActivity; injection is a single
 * step that fetches the presenter and forwards it, with the activity, to the base activity
 * injector.
 */
package com.sylatia.revenue.ui.contracts;

import com.sylatia.revenue.contract.ipv.ToReceivedEditContract;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditToReceivedFeeActivity_MembersInjector implements MembersInjector<EditToReceivedFeeActivity> {
  /**
   * Set once in the constructor and final afterwards, so one injector always draws from the same
   * provider.
   */
  private final Provider<ToReceivedEditContract.Presenter> mPresenterProvider;

  public EditToReceivedFeeActivity_MembersInjector(
      Provider<ToReceivedEditContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditToReceivedFeeActivity> create(
      Provider<ToReceivedEditContract.Presenter> mPresenterProvider) {
    return new EditToReceivedFeeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EditToReceivedFeeActivity instance) {
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
