/*
 * Supplies BackUpDataContract.Presenter to Dagger by taking a BackUpDataPresenter from
 * presenterProvider and passing it through MineFragmentModule.providePresenter, which returns it
 * unchanged. The constructor and create only store the inputs; each get() does the full lookup.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.BackUpDataContract;
import com.sylatia.revenue.contract.presenter.BackUpDataPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineFragmentModule_ProvidePresenterFactory implements Factory<BackUpDataContract.Presenter> {
  private final MineFragmentModule module;

  /**
   * Queried on every get(), since this factory keeps no copy of what it returns.
   */
  private final Provider<BackUpDataPresenter> presenterProvider;

  public MineFragmentModule_ProvidePresenterFactory(
          MineFragmentModule module, Provider<BackUpDataPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BackUpDataContract.Presenter get() {
    // The presenter is fetched before the module method runs, so any failure while building it
    // comes first.
    return providePresenter(module, presenterProvider.get());
  }

  public static MineFragmentModule_ProvidePresenterFactory create(
          MineFragmentModule module, Provider<BackUpDataPresenter> presenterProvider) {
    return new MineFragmentModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static BackUpDataContract.Presenter providePresenter(
          MineFragmentModule module, BackUpDataPresenter presenter) {
    // NullPointerException results if the module hands back null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(presenter));
  }
}
