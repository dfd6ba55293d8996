/*
 * Supplies a RegisterActivity with its registration presenter from a Provider through the MVP base
 * activity's injector.
 */
package com.sylatia.revenue.ui.user;

import com.sylatia.revenue.contract.ipv.RegisterContract;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  /**
   * The provider is kept so the presenter is fetched at injection time.
   */
  private final Provider<RegisterContract.Presenter> mPresenterProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterContract.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterContract.Presenter> mPresenterProvider) {
    return new RegisterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // A single get() result goes to the base-class setter, and nothing else is injected.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
