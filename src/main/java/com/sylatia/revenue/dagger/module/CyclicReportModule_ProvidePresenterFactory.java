/*
 * Supplies the CyclicReportIPV.Presenter binding. get draws a CyclicReportPresenter from
 * presenterProvider, runs it through the module's providePresenter and null-checks the result.
 * create and the static providePresenter let the component build this factory or invoke the module
 * method without one.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.CyclicReportIPV;
import com.sylatia.revenue.contract.presenter.CyclicReportPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CyclicReportModule_ProvidePresenterFactory
    implements Factory<CyclicReportIPV.Presenter> {
  private final CyclicReportModule module;

  private final Provider<CyclicReportPresenter> presenterProvider;

  public CyclicReportModule_ProvidePresenterFactory(
      CyclicReportModule module, Provider<CyclicReportPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CyclicReportIPV.Presenter get() {
    // Each call asks presenterProvider again; nothing is stored in this factory.
    return providePresenter(module, presenterProvider.get());
  }

  public static CyclicReportModule_ProvidePresenterFactory create(
      CyclicReportModule module, Provider<CyclicReportPresenter> presenterProvider) {
    return new CyclicReportModule_ProvidePresenterFactory(module, presenterProvider);
  }

  public static CyclicReportIPV.Presenter providePresenter(
      CyclicReportModule instance, CyclicReportPresenter presenter) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(presenter));
  }
}
