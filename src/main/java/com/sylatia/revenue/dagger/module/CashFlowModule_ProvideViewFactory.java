/*
 * Reads the View held by a CashFlowModule through its provideView. get fails with
 * NullPointerException if that module was built with a null view.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.CashFlowUnitContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CashFlowModule_ProvideViewFactory
    implements Factory<CashFlowUnitContract.View> {
  private final CashFlowModule module;

  public CashFlowModule_ProvideViewFactory(CashFlowModule module) {
    this.module = module;
  }

  @Override
  public CashFlowUnitContract.View get() {
    // No copy is kept here; every call reads the module's view field again.
    return provideView(module);
  }

  public static CashFlowModule_ProvideViewFactory create(CashFlowModule module) {
    return new CashFlowModule_ProvideViewFactory(module);
  }

  public static CashFlowUnitContract.View provideView(CashFlowModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
