/*
 * Supplies RecordExpendContract.Presenter by taking a RecordExpendPresenter from presenterProvider
 * and passing it through RecordExpendModule.providePresenter. The module and provider are the only
 * state, and each get() performs a fresh provider lookup and module call. The static
 * providePresenter offers the same module call and null check without a factory instance.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.RecordExpendContract;
import com.sylatia.revenue.contract.presenter.RecordExpendPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecordExpendModule_ProvidePresenterFactory implements Factory<RecordExpendContract.Presenter> {
  private final RecordExpendModule module;
  private final Provider<RecordExpendPresenter> presenterProvider;

  public RecordExpendModule_ProvidePresenterFactory(RecordExpendModule module, Provider<RecordExpendPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RecordExpendContract.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static RecordExpendModule_ProvidePresenterFactory create(RecordExpendModule module, Provider<RecordExpendPresenter> presenterProvider) {
    return new RecordExpendModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static RecordExpendContract.Presenter providePresenter(RecordExpendModule instance, RecordExpendPresenter presenter) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
