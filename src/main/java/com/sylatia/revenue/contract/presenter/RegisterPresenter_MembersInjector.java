/*
 * Performs field injection on an existing RegisterPresenter. injectMembers takes a view from the
 * provider and passes it to BasePresenter_MembersInjector, which sets mView. It does not create
 * the presenter, unlike RegisterPresenter_Factory.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.RegisterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterPresenter_MembersInjector implements MembersInjector<RegisterPresenter> {
  private final Provider<RegisterContract.View> mViewProvider;

  public RegisterPresenter_MembersInjector(Provider<RegisterContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<RegisterPresenter> create(Provider<RegisterContract.View> mViewProvider) {  
    return new RegisterPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(RegisterPresenter instance) {
    BasePresenter_MembersInjector.<RegisterContract.View>injectMView(instance, mViewProvider.get());
  }
}
