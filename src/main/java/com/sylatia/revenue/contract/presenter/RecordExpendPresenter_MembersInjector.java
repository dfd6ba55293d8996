/*
 * Dagger members injector for an existing RecordExpendPresenter. create wraps the view provider,
 * and each injectMembers call sets mView through the shared BasePresenter injector with a value
 * from that provider. Every presenter method depends on this having run first.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.RecordExpendContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordExpendPresenter_MembersInjector
    implements MembersInjector<RecordExpendPresenter> {
  private final Provider<RecordExpendContract.View> mViewProvider;

  public RecordExpendPresenter_MembersInjector(
      Provider<RecordExpendContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<RecordExpendPresenter> create(
      Provider<RecordExpendContract.View> mViewProvider) {
    return new RecordExpendPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(RecordExpendPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
