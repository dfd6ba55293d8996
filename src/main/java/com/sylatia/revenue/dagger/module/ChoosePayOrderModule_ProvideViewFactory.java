/*
 * Wraps a ChoosePayOrderModule so its stored View can be requested as a Factory. The view is
 * returned through provideView and must not be null, or get throws NullPointerException.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ChoosePayOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChoosePayOrderModule_ProvideViewFactory
    implements Factory<ChoosePayOrderContract.View> {
  private final ChoosePayOrderModule module;

  public ChoosePayOrderModule_ProvideViewFactory(ChoosePayOrderModule module) {
    this.module = module;
  }

  @Override
  public ChoosePayOrderContract.View get() {
    // The module's field is read on every call, so all calls return the view the module was built
    // with.
    return provideView(module);
  }

  public static ChoosePayOrderModule_ProvideViewFactory create(ChoosePayOrderModule module) {
    return new ChoosePayOrderModule_ProvideViewFactory(module);
  }

  public static ChoosePayOrderContract.View provideView(ChoosePayOrderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
