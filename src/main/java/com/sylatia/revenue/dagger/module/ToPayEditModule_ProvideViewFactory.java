/*
 * Provides ToPayEditContract.View by delegating to the module's provideView, which returns the
 * constructor's view. A null view causes checkNotNullFromProvides to throw, and no result is
 * stored between calls.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ToPayEditContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ToPayEditModule_ProvideViewFactory implements Factory<ToPayEditContract.View> {
  private final ToPayEditModule module;

  public ToPayEditModule_ProvideViewFactory(ToPayEditModule module) {
    this.module = module;
  }

  @Override
  public ToPayEditContract.View get() {
    return provideView(module);
  }

  public static ToPayEditModule_ProvideViewFactory create(ToPayEditModule module) {
    return new ToPayEditModule_ProvideViewFactory(module);
  }

  /**
   * Shared by get() and by callers that skip the factory instance.
   */
  public static ToPayEditContract.View provideView(ToPayEditModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
