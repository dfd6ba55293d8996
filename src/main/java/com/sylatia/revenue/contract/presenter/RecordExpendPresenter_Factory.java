/*
 * Dagger factory for RecordExpendPresenter. Each get call builds a presenter with the empty
 * constructor and then injects a view from the held provider, so the returned object can already
 * reach mView's activity in its data-source lookups.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.RecordExpendContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordExpendPresenter_Factory implements Factory<RecordExpendPresenter> {
  private final Provider<RecordExpendContract.View> mViewProvider;

  public RecordExpendPresenter_Factory(Provider<RecordExpendContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public RecordExpendPresenter get() {
    RecordExpendPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static RecordExpendPresenter_Factory create(
      Provider<RecordExpendContract.View> mViewProvider) {
    return new RecordExpendPresenter_Factory(mViewProvider);
  }

  /**
   * This builds a presenter without a view. Every method on it reads mView, so one must be
   * injected before use.
   */
  public static RecordExpendPresenter newInstance() {
    return new RecordExpendPresenter();
  }
}
