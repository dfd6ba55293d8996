/*
 * Dagger factory that builds an AttachmentsPresenter through its no-argument constructor and then
 * sets its view field from the provider. Because the view is set after construction, the
 * presenter's constructor cannot use mView. Each get() call makes a new presenter and asks the
 * provider for a view again.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.AttachmentsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentsPresenter_Factory implements Factory<AttachmentsPresenter> {
  private final Provider<AttachmentsContract.View> mViewProvider;

  public AttachmentsPresenter_Factory(Provider<AttachmentsContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  @Override
  public AttachmentsPresenter get() {  
    AttachmentsPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static AttachmentsPresenter_Factory create(Provider<AttachmentsContract.View> mViewProvider) {  
      return new AttachmentsPresenter_Factory(mViewProvider);
  }

  public static AttachmentsPresenter newInstance() {  
      return new AttachmentsPresenter();
  }
}
