/*
 * Turns a Provider of ReceivableDetailPresenter into a Factory of ReceivableDetailPV.Presenter:
 * get() pulls a presenter, passes it to ReceivableDetailModule.providePresenter and null-checks
 * the result. Both the module and the provider are fixed at construction, and create is a static
 * shortcut for the constructor.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ReceivableDetailPV;
import com.sylatia.revenue.contract.presenter.ReceivableDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceivableDetailModule_ProvidePresenterFactory implements Factory<ReceivableDetailPV.Presenter> {
  private final ReceivableDetailModule module;
  private final Provider<ReceivableDetailPresenter> presenterProvider;

  public ReceivableDetailModule_ProvidePresenterFactory(ReceivableDetailModule module, Provider<ReceivableDetailPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ReceivableDetailPV.Presenter get() {
    // The provider is consulted before the module call because the module method takes the
    // presenter as its argument.
    return providePresenter(module, presenterProvider.get());
  }

  public static ReceivableDetailModule_ProvidePresenterFactory create(ReceivableDetailModule module, Provider<ReceivableDetailPresenter> presenterProvider) {
    return new ReceivableDetailModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ReceivableDetailPV.Presenter providePresenter(ReceivableDetailModule instance, ReceivableDetailPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
