/*
 * Supplies HomeContract.View to Dagger: get() calls the static provideView, which asks the stored
 * HomeFragmentModule for its view and refuses a null result.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.HomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeFragmentModule_ProvideViewFactory implements Factory<HomeContract.View> {
  private final HomeFragmentModule module;

  public HomeFragmentModule_ProvideViewFactory(HomeFragmentModule module) {
    this.module = module;
  }

  @Override
  public HomeContract.View get() {
    return provideView(module);
  }

  public static HomeFragmentModule_ProvideViewFactory create(HomeFragmentModule module) {
    return new HomeFragmentModule_ProvideViewFactory(module);
  }

  public static HomeContract.View provideView(HomeFragmentModule module) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // view fails at lookup time.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
