/*
 * Injects the view into a ToPayEditPresenter created elsewhere. injectMembers asks the provider
 * for a view and passes it to BasePresenter_MembersInjector, which assigns mView. No presenter is
 * created here; only the field is set.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ToPayEditContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToPayEditPresenter_MembersInjector implements MembersInjector<ToPayEditPresenter> {
  private final Provider<ToPayEditContract.View> mViewProvider;

  public ToPayEditPresenter_MembersInjector(Provider<ToPayEditContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<ToPayEditPresenter> create(Provider<ToPayEditContract.View> mViewProvider) {  
    return new ToPayEditPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(ToPayEditPresenter instance) {
    BasePresenter_MembersInjector.<ToPayEditContract.View>injectMView(instance, mViewProvider.get());
  }
}
