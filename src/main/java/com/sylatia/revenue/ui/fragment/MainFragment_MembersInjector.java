/*
 * Supplies a MainFragment with its main-fragment presenter by delegating to the MvpAppBaseFragment
 * injector with a presenter taken from the stored provider.
 */
package com.sylatia.revenue.ui.fragment;

import com.sylatia.revenue.contract.ipv.MainFragmentContract;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  /**
   * Final field; the injector never swaps providers after construction.
   */
  private final Provider<MainFragmentContract.Presenter> mPresenterProvider;

  public MainFragment_MembersInjector(
      Provider<MainFragmentContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<MainFragmentContract.Presenter> mPresenterProvider) {
    return new MainFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // If get() throws, the exception leaves injectMembers before anything is assigned to the
    // fragment.
    MvpAppBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
