/*
 * Builds ToPayEditPresenter instances for Dagger. get() constructs the presenter with its empty
 * constructor, then injects a view freshly taken from the provider into mView through
 * BasePresenter_MembersInjector. The static create and newInstance methods let the presenter or
 * its factory be built without calling the constructors directly.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ToPayEditContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToPayEditPresenter_Factory implements Factory<ToPayEditPresenter> {
  private final Provider<ToPayEditContract.View> mViewProvider;

  public ToPayEditPresenter_Factory(Provider<ToPayEditContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ToPayEditPresenter get() {  
    ToPayEditPresenter instance = newInstance();
    BasePresenter_MembersInjector.<ToPayEditContract.View>injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static ToPayEditPresenter_Factory create(Provider<ToPayEditContract.View> mViewProvider) {  
    return new ToPayEditPresenter_Factory(mViewProvider);
  }

  public static ToPayEditPresenter newInstance() {  
    return new ToPayEditPresenter();
  }
}
