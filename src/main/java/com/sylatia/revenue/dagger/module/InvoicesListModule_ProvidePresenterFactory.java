/*
 * Supplies InvoicesListContract.Presenter to Dagger by taking an InvoicesListPresenter from
 * presenterProvider and passing it through InvoicesListModule.providePresenter, which returns it
 * unchanged. create and the constructor only store the two inputs, and no work happens until
 * get().
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.InvoicesListContract;
import com.sylatia.revenue.contract.presenter.InvoicesListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InvoicesListModule_ProvidePresenterFactory implements Factory<InvoicesListContract.Presenter> {
  private final InvoicesListModule module;

  private final Provider<InvoicesListPresenter> presenterProvider;

  public InvoicesListModule_ProvidePresenterFactory(
      InvoicesListModule module, Provider<InvoicesListPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InvoicesListContract.Presenter get() {
    // The factory keeps no cached value: each get() asks presenterProvider again and reruns the
    // module method, so any reuse within a scope has to come from whatever wraps this factory.
    return providePresenter(module, presenterProvider.get());
  }

  public static InvoicesListModule_ProvidePresenterFactory create(
      InvoicesListModule module, Provider<InvoicesListPresenter> presenterProvider) {
    return new InvoicesListModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static InvoicesListContract.Presenter providePresenter(
      InvoicesListModule module, InvoicesListPresenter presenter) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }
}
