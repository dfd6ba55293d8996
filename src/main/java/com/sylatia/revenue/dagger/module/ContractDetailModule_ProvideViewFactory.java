/*
 * Lets the component read the View held by a ContractDetailModule. It returns the view via
 * provideView and throws NullPointerException if that view is null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ContractsDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractDetailModule_ProvideViewFactory
    implements Factory<ContractsDetailContract.View> {
  private final ContractDetailModule module;

  public ContractDetailModule_ProvideViewFactory(ContractDetailModule module) {
    this.module = module;
  }

  @Override
  public ContractsDetailContract.View get() {
    // The module field is read each time, so every call yields the view the module was constructed
    // with.
    return provideView(module);
  }

  public static ContractDetailModule_ProvideViewFactory create(ContractDetailModule module) {
    return new ContractDetailModule_ProvideViewFactory(module);
  }

  public static ContractsDetailContract.View provideView(ContractDetailModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
