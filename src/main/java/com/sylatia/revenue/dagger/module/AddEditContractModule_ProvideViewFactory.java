/*
 * Factory that yields the view stored in an AddEditContractModule, going through the module's
 * provideView so the non-null rule for provided values is enforced.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.AddEditContractsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddEditContractModule_ProvideViewFactory implements Factory<AddEditContractsContract.View> {
  private final AddEditContractModule module;

  public AddEditContractModule_ProvideViewFactory(AddEditContractModule module) {
    this.module = module;
  }

  @Override
  public AddEditContractsContract.View get() {
    return provideView(module);
  }

  public static AddEditContractModule_ProvideViewFactory create(AddEditContractModule module) {
    return new AddEditContractModule_ProvideViewFactory(module);
  }

  /**
   * A null view passed to the module constructor surfaces here as a NullPointerException whenever
   * the binding is requested.
   */
  public static AddEditContractsContract.View provideView(AddEditContractModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
