/*
 * Dagger factory that builds a BindPhonePresenter through its no-argument constructor and then
 * sets its view field from the provider. The view is therefore not available inside the
 * constructor. Each get() call yields a new presenter and asks the provider for a view again.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.BindPhoneContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhonePresenter_Factory implements Factory<BindPhonePresenter> {
  private final Provider<BindPhoneContract.View> mViewProvider;

  public BindPhonePresenter_Factory(Provider<BindPhoneContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  @Override
  public BindPhonePresenter get() {  
    BindPhonePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static BindPhonePresenter_Factory create(Provider<BindPhoneContract.View> mViewProvider) {  
      return new BindPhonePresenter_Factory(mViewProvider);
  }

  public static BindPhonePresenter newInstance() {  
      return new BindPhonePresenter();
  }
}
