/*
 * Dagger members injector for an existing RecordPayPresenter. create wraps the view provider, and
 * injectMembers sets mView through the shared BasePresenter injector with a value from that
 * provider, before either presenter method runs.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.RecordPayContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordPayPresenter_MembersInjector implements MembersInjector<RecordPayPresenter> {
  private final Provider<RecordPayContract.View> mViewProvider;

  public RecordPayPresenter_MembersInjector(Provider<RecordPayContract.View> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<RecordPayPresenter> create(
      Provider<RecordPayContract.View> mViewProvider) {
    return new RecordPayPresenter_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(RecordPayPresenter instance) {
    BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
  }
}
