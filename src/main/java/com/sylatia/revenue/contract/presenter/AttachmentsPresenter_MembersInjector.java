/*
 * Sets the view field of an AttachmentsPresenter that already exists, taking a view from the
 * provider on each injectMembers call. It writes the field through
 * BasePresenter_MembersInjector.injectMView, the same step the factory runs after construction.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.AttachmentsContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentsPresenter_MembersInjector implements MembersInjector<AttachmentsPresenter> {
  private final Provider<AttachmentsContract.View> mViewProvider;

  public AttachmentsPresenter_MembersInjector(Provider<AttachmentsContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<AttachmentsPresenter> create(Provider<AttachmentsContract.View> mViewProvider) {
    return new AttachmentsPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(AttachmentsPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }

}
