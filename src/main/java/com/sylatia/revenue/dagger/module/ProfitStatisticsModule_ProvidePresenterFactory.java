/*
 * Yields ProfitStatisticsIPV.Presenter instances by asking presenterProvider for a
 * ProfitStatisticsPresenter and handing it to ProfitStatisticsModule.providePresenter, which
 * returns the same object typed as the interface. Nothing is cached here, so each get() repeats
 * both steps. The static providePresenter can be called directly with a presenter already in hand.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ProfitStatisticsIPV;
import com.sylatia.revenue.contract.presenter.ProfitStatisticsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfitStatisticsModule_ProvidePresenterFactory implements Factory<ProfitStatisticsIPV.Presenter> {
  private final ProfitStatisticsModule module;
  private final Provider<ProfitStatisticsPresenter> presenterProvider;

  public ProfitStatisticsModule_ProvidePresenterFactory(ProfitStatisticsModule module, Provider<ProfitStatisticsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ProfitStatisticsIPV.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static ProfitStatisticsModule_ProvidePresenterFactory create(ProfitStatisticsModule module, Provider<ProfitStatisticsPresenter> presenterProvider) {
    return new ProfitStatisticsModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ProfitStatisticsIPV.Presenter providePresenter(ProfitStatisticsModule instance, ProfitStatisticsPresenter presenter) {
    // Throws NullPointerException when the module yields null, so a missing presenter stops
    // injection at this call.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
