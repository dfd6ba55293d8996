/*
 * Provides ReceiverStatisticsPV.Presenter by combining presenterProvider, which supplies a
 * ReceiverStatisticsPresenter, with ReceiverStatisticsModule.providePresenter, which returns it
 * under the interface type. get() repeats this on each call without caching, and create wraps the
 * constructor. The static providePresenter runs the module call and null check for a presenter the
 * caller already has.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ReceiverStatisticsPV;
import com.sylatia.revenue.contract.presenter.ReceiverStatisticsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiverStatisticsModule_ProvidePresenterFactory implements Factory<ReceiverStatisticsPV.Presenter> {
  private final ReceiverStatisticsModule module;
  private final Provider<ReceiverStatisticsPresenter> presenterProvider;

  public ReceiverStatisticsModule_ProvidePresenterFactory(ReceiverStatisticsModule module, Provider<ReceiverStatisticsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ReceiverStatisticsPV.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static ReceiverStatisticsModule_ProvidePresenterFactory create(ReceiverStatisticsModule module, Provider<ReceiverStatisticsPresenter> presenterProvider) {
    return new ReceiverStatisticsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ReceiverStatisticsPV.Presenter providePresenter(ReceiverStatisticsModule instance, ReceiverStatisticsPresenter presenter) {
    // A null from the module becomes a NullPointerException here, rather than a null reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
