/*
 * Gives a PayFragment its pay-home presenter: create or the constructor stores the provider, and
 * injectMembers fetches one presenter and forwards it to the base fragment injector.
 */
package com.sylatia.revenue.ui.fragment;

import com.sylatia.revenue.contract.ipv.PayHomeContract;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayFragment_MembersInjector implements MembersInjector<PayFragment> {
  private final Provider<PayHomeContract.Presenter> mPresenterProvider;

  public PayFragment_MembersInjector(Provider<PayHomeContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PayFragment> create(
      Provider<PayHomeContract.Presenter> mPresenterProvider) {
    return new PayFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PayFragment instance) {
    // Repeated calls on the same fragment call get() again and pass that result again.
    MvpAppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
