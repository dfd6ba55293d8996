/*
 * Supplies PactDetailPV.View by reading it from the stored PactDetailModule each time and refusing
 * null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PactDetailPV;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PactDetailModule_ProvideViewFactory implements Factory<PactDetailPV.View> {
  private final PactDetailModule module;

  public PactDetailModule_ProvideViewFactory(PactDetailModule module) {
    this.module = module;
  }

  @Override
  public PactDetailPV.View get() {
    return provideView(module);
  }

  public static PactDetailModule_ProvideViewFactory create(PactDetailModule module) {
    return new PactDetailModule_ProvideViewFactory(module);
  }

  public static PactDetailPV.View provideView(PactDetailModule module) {
    // A module built with a null view fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
