/*
 * Supplies MainFragmentContract.View by asking the stored MainFragmentModule for its view on every
 * get(), and rejects null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.MainFragmentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainFragmentModule_ProvideViewFactory implements Factory<MainFragmentContract.View> {
  private final MainFragmentModule module;

  public MainFragmentModule_ProvideViewFactory(MainFragmentModule module) {
    this.module = module;
  }

  @Override
  public MainFragmentContract.View get() {
    return provideView(module);
  }

  public static MainFragmentModule_ProvideViewFactory create(MainFragmentModule module) {
    return new MainFragmentModule_ProvideViewFactory(module);
  }

  public static MainFragmentContract.View provideView(MainFragmentModule module) {
    // If the module was constructed with a null view, this throws NullPointerException at lookup
    // time.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
