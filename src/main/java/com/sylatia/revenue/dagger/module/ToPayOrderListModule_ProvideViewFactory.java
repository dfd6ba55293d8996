/*
 * Supplies ToPayOrderListContract.View by calling the module's provideView, which returns the view
 * passed to the module's constructor. A null view makes checkNotNullFromProvides throw, and
 * nothing is cached between calls.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ToPayOrderListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ToPayOrderListModule_ProvideViewFactory
    implements Factory<ToPayOrderListContract.View> {
  private final ToPayOrderListModule module;

  public ToPayOrderListModule_ProvideViewFactory(ToPayOrderListModule module) {
    this.module = module;
  }

  @Override
  public ToPayOrderListContract.View get() {
    return provideView(module);
  }

  /**
   * Static shortcut equal to calling the constructor.
   */
  public static ToPayOrderListModule_ProvideViewFactory create(ToPayOrderListModule module) {
    return new ToPayOrderListModule_ProvideViewFactory(module);
  }

  public static ToPayOrderListContract.View provideView(ToPayOrderListModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
