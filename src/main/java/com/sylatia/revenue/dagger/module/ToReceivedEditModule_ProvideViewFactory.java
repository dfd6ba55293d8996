/*
 * Hands out ToReceivedEditContract.View by asking the module's provideView, which returns the view
 * passed at construction. Each get() repeats that call, and a null result makes
 * checkNotNullFromProvides throw.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ToReceivedEditContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ToReceivedEditModule_ProvideViewFactory
    implements Factory<ToReceivedEditContract.View> {
  private final ToReceivedEditModule module;

  public ToReceivedEditModule_ProvideViewFactory(ToReceivedEditModule module) {
    this.module = module;
  }

  @Override
  public ToReceivedEditContract.View get() {
    return provideView(module);
  }

  public static ToReceivedEditModule_ProvideViewFactory create(ToReceivedEditModule module) {
    return new ToReceivedEditModule_ProvideViewFactory(module);
  }

  /**
   * Used by get() and available to callers that skip creating the factory.
   */
  public static ToReceivedEditContract.View provideView(ToReceivedEditModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
