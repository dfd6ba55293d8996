/*
 * Hands out the View stored in a ContractListModule through a Factory. get calls provideView on
 * the module and fails with NullPointerException when that view is null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ContractsListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractListModule_ProvideViewFactory
    implements Factory<ContractsListContract.View> {
  private final ContractListModule module;

  public ContractListModule_ProvideViewFactory(ContractListModule module) {
    this.module = module;
  }

  @Override
  public ContractsListContract.View get() {
    // No copy is made; each call returns the module's field, the same view object every time.
    return provideView(module);
  }

  public static ContractListModule_ProvideViewFactory create(ContractListModule module) {
    return new ContractListModule_ProvideViewFactory(module);
  }

  public static ContractsListContract.View provideView(ContractListModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
