/*
 * Exposes the PayUnitContract.View held by a PayUnitModule as a Factory. Both get() and the static
 * provideView end in the module's provideView, followed by a null check that throws
 * NullPointerException.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayUnitContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayUnitModule_ProvideViewFactory implements Factory<PayUnitContract.View> {
  private final PayUnitModule module;

  public PayUnitModule_ProvideViewFactory(PayUnitModule module) {
    this.module = module;
  }

  @Override
  public PayUnitContract.View get() {
    return provideView(module);
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static PayUnitModule_ProvideViewFactory create(PayUnitModule module) {
    return new PayUnitModule_ProvideViewFactory(module);
  }

  public static PayUnitContract.View provideView(PayUnitModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
