/*
 * Turns a ChoosePayListPresenter from presenterProvider into the ChoosePayListContract.Presenter
 * binding. It goes through the module's providePresenter and fails on null. The static create and
 * providePresenter let the component build the factory or run the same module call directly.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ChoosePayListContract;
import com.sylatia.revenue.contract.presenter.ChoosePayListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChoosePayListModule_ProvidePresenterFactory
    implements Factory<ChoosePayListContract.Presenter> {
  private final ChoosePayListModule module;

  private final Provider<ChoosePayListPresenter> presenterProvider;

  public ChoosePayListModule_ProvidePresenterFactory(
      ChoosePayListModule module, Provider<ChoosePayListPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChoosePayListContract.Presenter get() {
    // presenterProvider.get() runs on each call; this factory stores nothing itself.
    return providePresenter(module, presenterProvider.get());
  }

  public static ChoosePayListModule_ProvidePresenterFactory create(
      ChoosePayListModule module, Provider<ChoosePayListPresenter> presenterProvider) {
    return new ChoosePayListModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static ChoosePayListContract.Presenter providePresenter(
      ChoosePayListModule instance, ChoosePayListPresenter presenter) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // rather than pass null on.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
