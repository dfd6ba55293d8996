/*
 * Factory for CaptialFlowRecordContract.Presenter: get pulls a CaptialFlowRecordPresenter from the
 * held provider, passes it through CapitalFlowRecordModule.providePresenter, and checks that the
 * value returned is non-null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.CaptialFlowRecordContract;
import com.sylatia.revenue.contract.presenter.CaptialFlowRecordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CapitalFlowRecordModule_ProvidePresenterFactory implements Factory<CaptialFlowRecordContract.Presenter> {
  private final CapitalFlowRecordModule module;

  private final Provider<CaptialFlowRecordPresenter> presenterProvider;

  public CapitalFlowRecordModule_ProvidePresenterFactory(CapitalFlowRecordModule module, Provider<CaptialFlowRecordPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Nothing is remembered between calls; each one asks the provider again and re-runs the module
   * method, so per-activity reuse depends on caching outside this class.
   */
  @Override
  public CaptialFlowRecordContract.Presenter get() {
    return providePresenter(module, presenterProvider.get());
  }

  public static CapitalFlowRecordModule_ProvidePresenterFactory create(CapitalFlowRecordModule module, Provider<CaptialFlowRecordPresenter> presenterProvider) {
    return new CapitalFlowRecordModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /**
   * Static so the binding can be applied to a presenter without building a factory;
   * checkNotNullFromProvides throws NullPointerException for a null module result.
   */
  public static CaptialFlowRecordContract.Presenter providePresenter(CapitalFlowRecordModule instance, CaptialFlowRecordPresenter capitalFlowRecordPresenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(capitalFlowRecordPresenter));
  }
}
