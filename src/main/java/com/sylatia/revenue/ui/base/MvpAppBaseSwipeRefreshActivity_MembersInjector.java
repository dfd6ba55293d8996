/*
 * Dagger MembersInjector for MvpAppBaseSwipeRefreshActivity. create wraps a Provider, and
 * injectMembers asks that Provider for a presenter on every call and writes it into the protected
 * mPresenter field. injectMPresenter writes a presenter it is given directly. Sharing the package
 * is what gives this class access to that field.
 */
package com.sylatia.revenue.ui.base;

import com.sylatia.revenue.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpAppBaseSwipeRefreshActivity_MembersInjector<P extends IPresenter> implements MembersInjector<MvpAppBaseSwipeRefreshActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public MvpAppBaseSwipeRefreshActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<MvpAppBaseSwipeRefreshActivity<P>> create(
      Provider<P> mPresenterProvider) {  
      return new MvpAppBaseSwipeRefreshActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MvpAppBaseSwipeRefreshActivity<P> instance) {  
    instance.mPresenter = mPresenterProvider.get();
  }
  
  public static <P extends IPresenter> void injectMPresenter(MvpAppBaseSwipeRefreshActivity<P> instance, P mPresenter) {  
    instance.mPresenter = mPresenter;
  }
}
