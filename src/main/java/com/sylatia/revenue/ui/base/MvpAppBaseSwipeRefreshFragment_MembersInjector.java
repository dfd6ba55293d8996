/*
 * Dagger MembersInjector for MvpAppBaseSwipeRefreshFragment. create wraps a Provider, and
 * injectMembers asks that Provider for a presenter on every call and stores it in the protected
 * mPresenter field. injectMPresenter stores a presenter it is given directly. Being in the same
 * package gives this class its access to that field.
 */
package com.sylatia.revenue.ui.base;

import com.sylatia.revenue.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpAppBaseSwipeRefreshFragment_MembersInjector<P extends IPresenter> implements MembersInjector<MvpAppBaseSwipeRefreshFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public MvpAppBaseSwipeRefreshFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<MvpAppBaseSwipeRefreshFragment<P>> create(
      Provider<P> mPresenterProvider) {  
      return new MvpAppBaseSwipeRefreshFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MvpAppBaseSwipeRefreshFragment<P> instance) {  
    instance.mPresenter = mPresenterProvider.get();
  }
  
  public static <P extends IPresenter> void injectMPresenter(MvpAppBaseSwipeRefreshFragment<P> instance, P mPresenter) {  
    instance.mPresenter = mPresenter;
  }
}
