/*
 * Exposes the View stored in a ChoosePayListModule as a Factory. Each get calls the module's
 * provideView and throws NullPointerException if the stored view is null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ChoosePayListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChoosePayListModule_ProvideViewFactory
    implements Factory<ChoosePayListContract.View> {
  private final ChoosePayListModule module;

  public ChoosePayListModule_ProvideViewFactory(ChoosePayListModule module) {
    this.module = module;
  }

  @Override
  public ChoosePayListContract.View get() {
    // Returns the module's field unchanged, so repeated calls give the same view object.
    return provideView(module);
  }

  public static ChoosePayListModule_ProvideViewFactory create(ChoosePayListModule module) {
    return new ChoosePayListModule_ProvideViewFactory(module);
  }

  public static ChoosePayListContract.View provideView(ChoosePayListModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
