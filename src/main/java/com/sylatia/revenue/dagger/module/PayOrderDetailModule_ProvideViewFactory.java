/*
 * Supplies PayOrderDetailContract.View by reading it from the stored PayOrderDetailModule on each
 * get(), with a null check.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayOrderDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayOrderDetailModule_ProvideViewFactory implements Factory<PayOrderDetailContract.View> {
  private final PayOrderDetailModule module;

  public PayOrderDetailModule_ProvideViewFactory(PayOrderDetailModule module) {
    this.module = module;
  }

  @Override
  public PayOrderDetailContract.View get() {
    return provideView(module);
  }

  public static PayOrderDetailModule_ProvideViewFactory create(PayOrderDetailModule module) {
    return new PayOrderDetailModule_ProvideViewFactory(module);
  }

  public static PayOrderDetailContract.View provideView(PayOrderDetailModule module) {
    // checkNotNullFromProvides turns a null view from the module into a NullPointerException at
    // lookup time.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
