/*
 * Supplies RegisterContract.View by passing every get() to the module's provideView and throwing
 * instead of returning null. The factory keeps only the module reference and caches nothing.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.RegisterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideViewFactory implements Factory<RegisterContract.View> {
  private final RegisterModule module;

  public RegisterModule_ProvideViewFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegisterContract.View get() {
    return provideView(module);
  }

  public static RegisterModule_ProvideViewFactory create(RegisterModule module) {
    return new RegisterModule_ProvideViewFactory(module);
  }

  /**
   * Static so that callers can run the provision without building a factory.
   */
  public static RegisterContract.View provideView(RegisterModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
