/*
 * Hands out the ReceiverStatisticsPV.View held by a ReceiverStatisticsModule. get() calls the
 * static provideView, which reads the module's view and throws NullPointerException if it is null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ReceiverStatisticsPV;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceiverStatisticsModule_ProvideViewFactory implements Factory<ReceiverStatisticsPV.View> {
  private final ReceiverStatisticsModule module;

  public ReceiverStatisticsModule_ProvideViewFactory(ReceiverStatisticsModule module) {
    this.module = module;
  }

  @Override
  public ReceiverStatisticsPV.View get() {
    return provideView(module);
  }

  public static ReceiverStatisticsModule_ProvideViewFactory create(ReceiverStatisticsModule module) {
    // Equivalent to the constructor. The module is not checked here, so a null module fails only
    // when get() runs.
    return new ReceiverStatisticsModule_ProvideViewFactory(module);
  }

  public static ReceiverStatisticsPV.View provideView(ReceiverStatisticsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
