/*
 * Factory that hands out the CaptialFlowRecordContract view held by CapitalFlowRecordModule,
 * calling provideView and rejecting a null result.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.CaptialFlowRecordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CapitalFlowRecordModule_ProvideViewFactory implements Factory<CaptialFlowRecordContract.View> {
  private final CapitalFlowRecordModule module;

  public CapitalFlowRecordModule_ProvideViewFactory(CapitalFlowRecordModule module) {
    this.module = module;
  }

  @Override
  public CaptialFlowRecordContract.View get() {
    return provideView(module);
  }

  public static CapitalFlowRecordModule_ProvideViewFactory create(CapitalFlowRecordModule module) {
    return new CapitalFlowRecordModule_ProvideViewFactory(module);
  }

  /**
   * Because the module returns its constructor argument unchanged, a null view given to that
   * constructor becomes a NullPointerException here each time the binding is requested.
   */
  public static CaptialFlowRecordContract.View provideView(CapitalFlowRecordModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
