/*
 * Produces PactDetailPV.Presenter for Dagger: get() takes a PactDetailPresenter from
 * presenterProvider and passes it through PactDetailModule.providePresenter, then null-checks the
 * result. Creating the factory only stores the module and provider, and each get() repeats the
 * lookup.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.PactDetailPV;
import com.sylatia.revenue.contract.presenter.PactDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PactDetailModule_ProvidePresenterFactory implements Factory<PactDetailPV.Presenter> {
  private final PactDetailModule module;

  /**
   * Gives the concrete presenter that the module exposes under the PactDetailPV contract type.
   */
  private final Provider<PactDetailPresenter> presenterProvider;

  public PactDetailModule_ProvidePresenterFactory(
      PactDetailModule module, Provider<PactDetailPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PactDetailPV.Presenter get() {
    // Nothing is cached: each call asks the provider again, so any reuse within the activity scope
    // must come from whatever wraps this factory.
    return providePresenter(module, presenterProvider.get());
  }

  public static PactDetailModule_ProvidePresenterFactory create(
      PactDetailModule module, Provider<PactDetailPresenter> presenterProvider) {
    return new PactDetailModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static PactDetailPV.Presenter providePresenter(
      PactDetailModule module, PactDetailPresenter presenter) {
    // Throws NullPointerException on a null result from the module.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }
}
