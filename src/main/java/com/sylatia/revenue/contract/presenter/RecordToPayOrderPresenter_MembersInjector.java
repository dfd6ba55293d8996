/*
 * Supplies the view to a RecordToPayOrderPresenter that already exists. injectMembers takes a view
 * from the provider and hands it to BasePresenter_MembersInjector, which assigns mView. This class
 * does not construct the presenter; it only performs the field injection that the factory also
 * performs after construction.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.RecordToPayOrderContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordToPayOrderPresenter_MembersInjector implements MembersInjector<RecordToPayOrderPresenter> {
  private final Provider<RecordToPayOrderContract.View> mViewProvider;

  public RecordToPayOrderPresenter_MembersInjector(Provider<RecordToPayOrderContract.View> mViewProvider) {  
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<RecordToPayOrderPresenter> create(Provider<RecordToPayOrderContract.View> mViewProvider) {  
    return new RecordToPayOrderPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(RecordToPayOrderPresenter instance) {
    BasePresenter_MembersInjector.<RecordToPayOrderContract.View>injectMView(instance, mViewProvider.get());
  }
}
