/*
 * Resolves ToPayEditContract.Presenter in two steps: get() asks the provider for a
 * ToPayEditPresenter, then routes it through the module's providePresenter, which returns the same
 * object. checkNotNullFromProvides turns a null result into an exception rather than an injected
 * null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ToPayEditContract;
import com.sylatia.revenue.contract.presenter.ToPayEditPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToPayEditModule_ProvidePresenterFactory
    implements Factory<ToPayEditContract.Presenter> {
  private final ToPayEditModule module;

  private final Provider<ToPayEditPresenter> presenterProvider;

  public ToPayEditModule_ProvidePresenterFactory(
      ToPayEditModule module, Provider<ToPayEditPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ToPayEditContract.Presenter get() {
    // The presenter is requested before the module call, so any failure while building it surfaces
    // first.
    return providePresenter(module, presenterProvider.get());
  }

  public static ToPayEditModule_ProvidePresenterFactory create(
      ToPayEditModule module, Provider<ToPayEditPresenter> presenterProvider) {
    return new ToPayEditModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ToPayEditContract.Presenter providePresenter(
      ToPayEditModule instance, ToPayEditPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
