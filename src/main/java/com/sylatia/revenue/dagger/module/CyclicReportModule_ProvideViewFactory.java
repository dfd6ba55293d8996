/*
 * Exposes a CyclicReportModule's stored View as a Factory. get calls the module's provideView and
 * throws NullPointerException if the module was given a null view.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.CyclicReportIPV;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CyclicReportModule_ProvideViewFactory
    implements Factory<CyclicReportIPV.View> {
  private final CyclicReportModule module;

  public CyclicReportModule_ProvideViewFactory(CyclicReportModule module) {
    this.module = module;
  }

  @Override
  public CyclicReportIPV.View get() {
    // The field is read on every call, so all calls return the same view object.
    return provideView(module);
  }

  public static CyclicReportModule_ProvideViewFactory create(CyclicReportModule module) {
    return new CyclicReportModule_ProvideViewFactory(module);
  }

  public static CyclicReportIPV.View provideView(CyclicReportModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
