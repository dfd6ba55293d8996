/*
 * Dagger MembersInjector that fills the @Inject field mPresenter of an MvpAppBaseActivity. create
 * wraps a Provider, and injectMembers asks that Provider for a presenter on each call.
 * injectMPresenter assigns a presenter it is given directly. The field is protected and this class
 * is in the same package, which lets it write the field.
 */
package com.sylatia.revenue.ui.base;

import com.sylatia.revenue.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpAppBaseActivity_MembersInjector<P extends IPresenter> implements MembersInjector<MvpAppBaseActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public MvpAppBaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<MvpAppBaseActivity<P>> create(
      Provider<P> mPresenterProvider) {  
      return new MvpAppBaseActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MvpAppBaseActivity<P> instance) {  
    instance.mPresenter = mPresenterProvider.get();
  }
  
  public static <P extends IPresenter> void injectMPresenter(MvpAppBaseActivity<P> instance, P mPresenter) {  
    instance.mPresenter = mPresenter;
  }
}
