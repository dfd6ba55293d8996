/*
 * Supplies ToPayDetailContract.View by calling the module's provideView, which returns the view
 * passed to the module's constructor. Each get() repeats that call, and a null view makes
 * checkNotNullFromProvides throw.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ToPayDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ToPayDetailModule_ProvideViewFactory implements Factory<ToPayDetailContract.View> {
  private final ToPayDetailModule module;

  public ToPayDetailModule_ProvideViewFactory(ToPayDetailModule module) {
    this.module = module;
  }

  @Override
  public ToPayDetailContract.View get() {
    return provideView(module);
  }

  public static ToPayDetailModule_ProvideViewFactory create(ToPayDetailModule module) {
    // Same as the constructor, offered as a static entry point.
    return new ToPayDetailModule_ProvideViewFactory(module);
  }

  public static ToPayDetailContract.View provideView(ToPayDetailModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
