/*
 * Fills the view field of an existing BackUpDataPresenter, taking a view from the provider on each
 * injectMembers call. The write goes through BasePresenter_MembersInjector.injectMView, as in the
 * factory.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.BackUpDataContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackUpDataPresenter_MembersInjector implements MembersInjector<BackUpDataPresenter> {
  private final Provider<BackUpDataContract.View> mViewProvider;

  public BackUpDataPresenter_MembersInjector(Provider<BackUpDataContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<BackUpDataPresenter> create(Provider<BackUpDataContract.View> mViewProvider) {
    return new BackUpDataPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(BackUpDataPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }

}
