/*
 * Factory whose get() returns the ReceivableDetailPV.View that a ReceivableDetailModule holds,
 * after checkNotNullFromProvides confirms it is not null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ReceivableDetailPV;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceivableDetailModule_ProvideViewFactory implements Factory<ReceivableDetailPV.View> {
  /**
   * The only state. The view returned depends entirely on the module instance given at
   * construction.
   */
  private final ReceivableDetailModule module;

  public ReceivableDetailModule_ProvideViewFactory(ReceivableDetailModule module) {
    this.module = module;
  }

  @Override
  public ReceivableDetailPV.View get() {
    return provideView(module);
  }

  public static ReceivableDetailModule_ProvideViewFactory create(ReceivableDetailModule module) {
    return new ReceivableDetailModule_ProvideViewFactory(module);
  }

  public static ReceivableDetailPV.View provideView(ReceivableDetailModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
