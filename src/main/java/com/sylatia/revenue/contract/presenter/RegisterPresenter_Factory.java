/*
 * Builds RegisterPresenter instances for Dagger. get() constructs the presenter with its empty
 * constructor, then fetches a view from the provider and stores it in mView, which comes from
 * BasePresenter. The provider is asked anew for each instance, so the presenter's view is never
 * set by the constructor.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.RegisterContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<RegisterContract.View> mViewProvider;

  public RegisterPresenter_Factory(Provider<RegisterContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  @Override
  public RegisterPresenter get() {  
    RegisterPresenter instance = newInstance();
    BasePresenter_MembersInjector.<RegisterContract.View>injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static RegisterPresenter_Factory create(Provider<RegisterContract.View> mViewProvider) {  
    return new RegisterPresenter_Factory(mViewProvider);
  }

  public static RegisterPresenter newInstance() {  
    return new RegisterPresenter();
  }
}
