/*
 * Dagger factory that builds a BackUpDataPresenter through its no-argument constructor and then
 * sets its view field from the provider. The view is therefore not available inside the
 * constructor. Each get() call yields a new presenter and asks the provider for a view again.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.BackUpDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackUpDataPresenter_Factory implements Factory<BackUpDataPresenter> {
  private final Provider<BackUpDataContract.View> mViewProvider;

  public BackUpDataPresenter_Factory(Provider<BackUpDataContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  @Override
  public BackUpDataPresenter get() {  
    BackUpDataPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static BackUpDataPresenter_Factory create(Provider<BackUpDataContract.View> mViewProvider) {  
      return new BackUpDataPresenter_Factory(mViewProvider);
  }

  public static BackUpDataPresenter newInstance() {  
      return new BackUpDataPresenter();
  }
}
