/*
 * Injects a ReceiveMainFragment with a HomeContract presenter, taking it from the stored provider
 * on each injectMembers call and passing it to the base fragment injector for assignment.
 */
package com.sylatia.revenue.ui.fragment;

import com.sylatia.revenue.contract.ipv.HomeContract;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveMainFragment_MembersInjector implements MembersInjector<ReceiveMainFragment> {
  private final Provider<HomeContract.Presenter> mPresenterProvider;

  public ReceiveMainFragment_MembersInjector(Provider<HomeContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface; its behaviour is identical to the
   * constructor's.
   */
  public static MembersInjector<ReceiveMainFragment> create(
      Provider<HomeContract.Presenter> mPresenterProvider) {
    return new ReceiveMainFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReceiveMainFragment instance) {
    MvpAppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
