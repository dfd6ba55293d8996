/*
 * Dagger factory for RecordPayPresenter. Each get call builds a presenter through newInstance and
 * injects a view from the held provider before returning it, which both presenter methods need for
 * their data-source lookups.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.RecordPayContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordPayPresenter_Factory implements Factory<RecordPayPresenter> {
  private final Provider<RecordPayContract.View> mViewProvider;

  public RecordPayPresenter_Factory(Provider<RecordPayContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  @Override
  public RecordPayPresenter get() {
    RecordPayPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static RecordPayPresenter_Factory create(Provider<RecordPayContract.View> mViewProvider) {
    return new RecordPayPresenter_Factory(mViewProvider);
  }

  /**
   * The presenter this returns has no view yet. Using it before mView is injected would fail at
   * the first data-source lookup.
   */
  public static RecordPayPresenter newInstance() {
    return new RecordPayPresenter();
  }
}
