/*
 * Dagger MembersInjector that sets the protected mPresenter field of an MvpAppBaseFragment from
 * the same package. create wraps a Provider, and injectMembers asks that Provider for a presenter
 * on every call. injectMPresenter assigns a presenter it is given, without using any Provider.
 */
package com.sylatia.revenue.ui.base;

import com.sylatia.revenue.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpAppBaseFragment_MembersInjector<P extends IPresenter> implements MembersInjector<MvpAppBaseFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public MvpAppBaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<MvpAppBaseFragment<P>> create(
      Provider<P> mPresenterProvider) {  
      return new MvpAppBaseFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MvpAppBaseFragment<P> instance) {  
    instance.mPresenter = mPresenterProvider.get();
  }
  
  public static <P extends IPresenter> void injectMPresenter(MvpAppBaseFragment<P> instance, P mPresenter) {  
    instance.mPresenter = mPresenter;
  }
}
