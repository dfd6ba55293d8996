/*
 * Factory returning BindPhoneModule's view through provideView, with a non-null check on the
 * result.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.BindPhoneContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindPhoneModule_ProvideViewFactory implements Factory<BindPhoneContract.View> {
  private final BindPhoneModule module;

  public BindPhoneModule_ProvideViewFactory(BindPhoneModule module) {
    this.module = module;
  }

  @Override
  public BindPhoneContract.View get() {
    return provideView(module);
  }

  public static BindPhoneModule_ProvideViewFactory create(BindPhoneModule module) {
    return new BindPhoneModule_ProvideViewFactory(module);
  }

  /**
   * Throws NullPointerException rather than handing a null view to whatever requested the binding.
   */
  public static BindPhoneContract.View provideView(BindPhoneModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
