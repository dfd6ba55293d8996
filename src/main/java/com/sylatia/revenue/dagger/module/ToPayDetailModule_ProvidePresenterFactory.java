/*
 * Produces ToPayDetailContract.Presenter. get() obtains a ToPayDetailPresenter from the provider
 * and hands it to the module's providePresenter, which returns the same object, and
 * checkNotNullFromProvides throws if the result is null. The factory stores only the module and
 * the provider, so it keeps no instance between calls.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ToPayDetailContract;
import com.sylatia.revenue.contract.presenter.ToPayDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToPayDetailModule_ProvidePresenterFactory
    implements Factory<ToPayDetailContract.Presenter> {
  private final ToPayDetailModule module;

  private final Provider<ToPayDetailPresenter> presenterProvider;

  public ToPayDetailModule_ProvidePresenterFactory(
      ToPayDetailModule module, Provider<ToPayDetailPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ToPayDetailContract.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static ToPayDetailModule_ProvidePresenterFactory create(
      ToPayDetailModule module, Provider<ToPayDetailPresenter> presenterProvider) {
    return new ToPayDetailModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /**
   * Takes an already-built presenter, so the caller decides where it comes from.
   */
  public static ToPayDetailContract.Presenter providePresenter(
      ToPayDetailModule instance, ToPayDetailPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
