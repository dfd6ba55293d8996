/*
 * Supplies InvoicesListContract.View by reading it from the stored InvoicesListModule, with a null
 * check on each call.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.InvoicesListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InvoicesListModule_ProvideViewFactory implements Factory<InvoicesListContract.View> {
  private final InvoicesListModule module;

  public InvoicesListModule_ProvideViewFactory(InvoicesListModule module) {
    this.module = module;
  }

  @Override
  public InvoicesListContract.View get() {
    return provideView(module);
  }

  public static InvoicesListModule_ProvideViewFactory create(InvoicesListModule module) {
    return new InvoicesListModule_ProvideViewFactory(module);
  }

  public static InvoicesListContract.View provideView(InvoicesListModule module) {
    // A module built with a null view makes this throw NullPointerException instead of passing
    // null on to the presenter.
    return Preconditions.checkNotNullFromProvides(module.provideView());
  }
}
