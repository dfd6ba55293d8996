/*
 * Hands out RecordToPayOrderContract.View by calling the module's provideView, which returns the
 * view given to the module's constructor. A null there makes checkNotNullFromProvides throw, so
 * the module must be built with a non-null view.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.RecordToPayOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordToPayOrderModule_ProvideViewFactory
    implements Factory<RecordToPayOrderContract.View> {
  private final RecordToPayOrderModule module;

  public RecordToPayOrderModule_ProvideViewFactory(RecordToPayOrderModule module) {
    this.module = module;
  }

  @Override
  public RecordToPayOrderContract.View get() {
    return provideView(module);
  }

  public static RecordToPayOrderModule_ProvideViewFactory create(RecordToPayOrderModule module) {
    return new RecordToPayOrderModule_ProvideViewFactory(module);
  }

  public static RecordToPayOrderContract.View provideView(RecordToPayOrderModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
