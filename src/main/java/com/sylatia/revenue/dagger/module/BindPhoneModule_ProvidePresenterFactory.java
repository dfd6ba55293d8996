/*
 * Factory for BindPhoneContract.Presenter: get takes a BindPhonePresenter from the held provider,
 * hands it to BindPhoneModule.providePresenter and rejects a null result.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.BindPhoneContract;
import com.sylatia.revenue.contract.presenter.BindPhonePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindPhoneModule_ProvidePresenterFactory implements Factory<BindPhoneContract.Presenter> {
  private final BindPhoneModule module;

  private final Provider<BindPhonePresenter> presenterProvider;

  public BindPhoneModule_ProvidePresenterFactory(BindPhoneModule module, Provider<BindPhonePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The provider is queried on every call and nothing is stored, so repeated calls can yield
   * different presenters unless scoping is applied around this factory.
   */
  @Override
  public BindPhoneContract.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static BindPhoneModule_ProvidePresenterFactory create(BindPhoneModule module, Provider<BindPhonePresenter> presenterProvider) {
    return new BindPhoneModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /**
   * Static form usable with an already-built presenter; throws NullPointerException if the module
   * returns null.
   */
  public static BindPhoneContract.Presenter providePresenter(BindPhoneModule instance, BindPhonePresenter presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
