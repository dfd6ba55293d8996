/*
 * Injects a MineFragment with a BackUpDataContract presenter, with the assignment going through
 * the base fragment injector.
 */
package com.sylatia.revenue.ui.fragment;

import com.sylatia.revenue.contract.ipv.BackUpDataContract;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  /**
   * The provider's type, BackUpDataContract.Presenter, is what the base fragment receives on each
   * injection.
   */
  private final Provider<BackUpDataContract.Presenter> mPresenterProvider;

  public MineFragment_MembersInjector(
      Provider<BackUpDataContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<BackUpDataContract.Presenter> mPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    MvpAppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
