/*
 * Returns the PayOrderListContract.View stored in a PayOrderListModule through its provideView,
 * with the module as the only state.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayOrderListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayOrderListModule_ProvideViewFactory implements Factory<PayOrderListContract.View> {
  private final PayOrderListModule module;

  public PayOrderListModule_ProvideViewFactory(PayOrderListModule module) {
    this.module = module;
  }

  @Override
  public PayOrderListContract.View get() {
    return provideView(module);
  }

  public static PayOrderListModule_ProvideViewFactory create(PayOrderListModule module) {
    return new PayOrderListModule_ProvideViewFactory(module);
  }

  public static PayOrderListContract.View provideView(PayOrderListModule instance) {
    // The module does not reject a null view when it is built. The null is caught here instead,
    // where checkNotNullFromProvides throws a NullPointerException on each get().
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
