/*
 * Creates RecordPayContract.Presenter values by requesting a RecordPayPresenter from
 * presenterProvider and passing it to RecordPayModule.providePresenter, which hands back the same
 * object typed as the interface. get() redoes this on each call, and create simply calls the
 * constructor.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.RecordPayContract;
import com.sylatia.revenue.contract.presenter.RecordPayPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecordPayModule_ProvidePresenterFactory implements Factory<RecordPayContract.Presenter> {
  private final RecordPayModule module;
  private final Provider<RecordPayPresenter> presenterProvider;

  public RecordPayModule_ProvidePresenterFactory(RecordPayModule module, Provider<RecordPayPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RecordPayContract.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static RecordPayModule_ProvidePresenterFactory create(RecordPayModule module, Provider<RecordPayPresenter> presenterProvider) {
    return new RecordPayModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static RecordPayContract.Presenter providePresenter(RecordPayModule instance, RecordPayPresenter presenter) {
    // checkNotNullFromProvides throws NullPointerException on a null result, so injection stops at
    // this call instead of failing later.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
