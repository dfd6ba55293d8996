/*
 * Returns the RecordExpendContract.View kept by a RecordExpendModule, through the module's
 * provideView and a null check that throws NullPointerException on null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.RecordExpendContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordExpendModule_ProvideViewFactory implements Factory<RecordExpendContract.View> {
  private final RecordExpendModule module;

  public RecordExpendModule_ProvideViewFactory(RecordExpendModule module) {
    this.module = module;
  }

  @Override
  public RecordExpendContract.View get() {
    // Delegates to the static method so that both paths share the same null check.
    return provideView(module);
  }

  public static RecordExpendModule_ProvideViewFactory create(RecordExpendModule module) {
    return new RecordExpendModule_ProvideViewFactory(module);
  }

  public static RecordExpendContract.View provideView(RecordExpendModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
