/*
 * Returns the ProfitStatisticsIPV.View stored in a ProfitStatisticsModule each time get() runs, by
 * way of the static provideView.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ProfitStatisticsIPV;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfitStatisticsModule_ProvideViewFactory implements Factory<ProfitStatisticsIPV.View> {
  private final ProfitStatisticsModule module;

  public ProfitStatisticsModule_ProvideViewFactory(ProfitStatisticsModule module) {
    this.module = module;
  }

  @Override
  public ProfitStatisticsIPV.View get() {
    return provideView(module);
  }

  public static ProfitStatisticsModule_ProvideViewFactory create(ProfitStatisticsModule module) {
    return new ProfitStatisticsModule_ProvideViewFactory(module);
  }

  public static ProfitStatisticsIPV.View provideView(ProfitStatisticsModule instance) {
    // The module accepts any view at construction, null included. This check is where a null is
    // refused, by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
