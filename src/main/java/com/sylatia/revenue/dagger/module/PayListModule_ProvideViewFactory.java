/*
 * Supplies PayListContract.View by asking the stored PayListModule on every get(), and rejects
 * null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayListModule_ProvideViewFactory implements Factory<PayListContract.View> {
  private final PayListModule module;

  public PayListModule_ProvideViewFactory(PayListModule module) {
    this.module = module;
  }

  @Override
  public PayListContract.View get() {
    return provideView(module);
  }

  public static PayListModule_ProvideViewFactory create(PayListModule module) {
    return new PayListModule_ProvideViewFactory(module);
  }

  public static PayListContract.View provideView(PayListModule module) {
    // A null view given to the module's constructor surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
