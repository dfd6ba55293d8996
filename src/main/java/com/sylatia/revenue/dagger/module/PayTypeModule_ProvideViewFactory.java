/*
 * Supplies the PayTypeManageContract.View that a PayTypeModule was built with. get() delegates to
 * the static provideView, which calls the module and rejects a null result with a
 * NullPointerException.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayTypeManageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayTypeModule_ProvideViewFactory implements Factory<PayTypeManageContract.View> {
  /**
   * Fixed at construction, so every get() reads the view from this same module.
   */
  private final PayTypeModule module;

  public PayTypeModule_ProvideViewFactory(PayTypeModule module) {
    this.module = module;
  }

  @Override
  public PayTypeManageContract.View get() {
    return provideView(module);
  }

  public static PayTypeModule_ProvideViewFactory create(PayTypeModule module) {
    return new PayTypeModule_ProvideViewFactory(module);
  }

  public static PayTypeManageContract.View provideView(PayTypeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
