/*
 * Factory returning the AddEditPayContract view held by the module, routed through provideView so
 * the non-null rule for provided values applies.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.AddEditPayContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddEditPayModule_ProvideViewFactory implements Factory<AddEditPayContract.View> {
  private final AddEditPayModule module;

  public AddEditPayModule_ProvideViewFactory(AddEditPayModule module) {
    this.module = module;
  }

  @Override
  public AddEditPayContract.View get() {
    return provideView(module);
  }

  public static AddEditPayModule_ProvideViewFactory create(AddEditPayModule module) {
    return new AddEditPayModule_ProvideViewFactory(module);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module was built with a null
   * view.
   */
  public static AddEditPayContract.View provideView(AddEditPayModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
