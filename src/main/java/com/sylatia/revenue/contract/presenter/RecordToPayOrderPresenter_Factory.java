/*
 * Builds RecordToPayOrderPresenter instances for Dagger. get() first creates the presenter with
 * its no-argument constructor. It then asks the provider for a view and stores it in the mView
 * field that comes from BasePresenter. The provider is queried on every get() call, so each
 * presenter holds whatever view the provider supplies at that moment.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.RecordToPayOrderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordToPayOrderPresenter_Factory implements Factory<RecordToPayOrderPresenter> {
  private final Provider<RecordToPayOrderContract.View> mViewProvider;

  public RecordToPayOrderPresenter_Factory(Provider<RecordToPayOrderContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  @Override
  public RecordToPayOrderPresenter get() {  
    RecordToPayOrderPresenter instance = newInstance();
    BasePresenter_MembersInjector.<RecordToPayOrderContract.View>injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static RecordToPayOrderPresenter_Factory create(Provider<RecordToPayOrderContract.View> mViewProvider) {  
    return new RecordToPayOrderPresenter_Factory(mViewProvider);
  }

  public static RecordToPayOrderPresenter newInstance() {  
    return new RecordToPayOrderPresenter();
  }
}
