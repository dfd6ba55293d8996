/*
 * Builds ToPayDetailPresenter instances for Dagger. get() creates the presenter through
 * newInstance, then takes a view from the provider and injects it into mView through
 * BasePresenter_MembersInjector. A presenter obtained from newInstance alone has no view until
 * that injection runs.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ToPayDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToPayDetailPresenter_Factory implements Factory<ToPayDetailPresenter> {
  private final Provider<ToPayDetailContract.View> mViewProvider;

  public ToPayDetailPresenter_Factory(Provider<ToPayDetailContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ToPayDetailPresenter get() {  
    ToPayDetailPresenter instance = newInstance();
    BasePresenter_MembersInjector.<ToPayDetailContract.View>injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static ToPayDetailPresenter_Factory create(Provider<ToPayDetailContract.View> mViewProvider) {  
    return new ToPayDetailPresenter_Factory(mViewProvider);
  }

  public static ToPayDetailPresenter newInstance() {  
    return new ToPayDetailPresenter();
  }
}
