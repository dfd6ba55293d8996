/*
 * Fills the view field of an existing BindPhonePresenter, taking a view from the provider on each
 * injectMembers call. The write goes through BasePresenter_MembersInjector.injectMView, as in the
 * factory.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.BindPhoneContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhonePresenter_MembersInjector implements MembersInjector<BindPhonePresenter> {
  private final Provider<BindPhoneContract.View> mViewProvider;

  public BindPhonePresenter_MembersInjector(Provider<BindPhoneContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<BindPhonePresenter> create(Provider<BindPhoneContract.View> mViewProvider) {
    return new BindPhonePresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(BindPhonePresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }

}
