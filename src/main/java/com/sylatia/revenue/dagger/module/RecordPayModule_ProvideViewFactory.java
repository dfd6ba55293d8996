/*
 * Supplies the RecordPayContract.View binding by handing each request to the module's provideView.
 * If that method returns null, checkNotNullFromProvides throws instead of passing null on to a
 * consumer.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.RecordPayContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordPayModule_ProvideViewFactory implements Factory<RecordPayContract.View> {
  private final RecordPayModule module;

  public RecordPayModule_ProvideViewFactory(RecordPayModule module) {
    this.module = module;
  }

  @Override
  public RecordPayContract.View get() {
    // Nothing is cached here, so every get() asks the module again.
    return provideView(module);
  }

  public static RecordPayModule_ProvideViewFactory create(RecordPayModule module) {
    return new RecordPayModule_ProvideViewFactory(module);
  }

  public static RecordPayContract.View provideView(RecordPayModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
