/*
 * Supplies BackUpDataContract.View from the stored MineFragmentModule, with a null check each time
 * get() runs.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.BackUpDataContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineFragmentModule_ProvideViewFactory implements Factory<BackUpDataContract.View> {
  private final MineFragmentModule module;

  public MineFragmentModule_ProvideViewFactory(MineFragmentModule module) {
    this.module = module;
  }

  @Override
  public BackUpDataContract.View get() {
    return provideView(module);
  }

  public static MineFragmentModule_ProvideViewFactory create(MineFragmentModule module) {
    return new MineFragmentModule_ProvideViewFactory(module);
  }

  public static BackUpDataContract.View provideView(MineFragmentModule module) {
    // A null view passed to the module's constructor surfaces here as a NullPointerException
    // rather than later.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
