/*
 * Supplies ToPayListContract.View by calling the module's provideView, which returns the view
 * passed when the module was built. Every get() repeats the call, and a null result throws.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ToPayListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ToPayListModule_ProvideViewFactory implements Factory<ToPayListContract.View> {
  private final ToPayListModule module;

  public ToPayListModule_ProvideViewFactory(ToPayListModule module) {
    this.module = module;
  }

  @Override
  public ToPayListContract.View get() {
    return provideView(module);
  }

  public static ToPayListModule_ProvideViewFactory create(ToPayListModule module) {
    return new ToPayListModule_ProvideViewFactory(module);
  }

  /**
   * Static so the view can be provided without creating this factory.
   */
  public static ToPayListContract.View provideView(ToPayListModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
