/*
 * Supplies PayHomeContract.View from the stored PayFragmentModule, with a null check on every
 * get().
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PayHomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayFragmentModule_ProvideViewFactory implements Factory<PayHomeContract.View> {
  private final PayFragmentModule module;

  public PayFragmentModule_ProvideViewFactory(PayFragmentModule module) {
    this.module = module;
  }

  @Override
  public PayHomeContract.View get() {
    return provideView(module);
  }

  public static PayFragmentModule_ProvideViewFactory create(PayFragmentModule module) {
    return new PayFragmentModule_ProvideViewFactory(module);
  }

  public static PayHomeContract.View provideView(PayFragmentModule module) {
    // Fails with NullPointerException if the module was given a null view.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
