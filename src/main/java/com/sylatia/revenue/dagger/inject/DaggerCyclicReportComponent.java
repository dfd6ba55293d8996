/*
 * Builds the graph that supplies a CyclicReportActivity with its presenter. The Builder needs both
 * a CyclicReportModule and an AppComponent, and build() refuses to proceed if either is missing.
 * initialize links the module's view provider to CyclicReportPresenter's factory, and then to the
 * module's presenter provider. inject() hands the result to the activity's presenter field through
 * the MVP base activity's members injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.CyclicReportIPV;
import com.sylatia.revenue.contract.presenter.CyclicReportPresenter;
import com.sylatia.revenue.contract.presenter.CyclicReportPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.CyclicReportModule;
import com.sylatia.revenue.dagger.module.CyclicReportModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.CyclicReportModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.statistics.CyclicReportActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCyclicReportComponent {
  private DaggerCyclicReportComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CyclicReportModule cyclicReportModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder cyclicReportModule(CyclicReportModule cyclicReportModule) {
      // Each setter returns the same Builder so calls can be chained, and a later call replaces
      // the earlier value.
      this.cyclicReportModule = Preconditions.checkNotNull(cyclicReportModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CyclicReportComponent build() {
      Preconditions.checkBuilderRequirement(cyclicReportModule, CyclicReportModule.class);
      // Both inputs are checked, the module first; if neither was set, the error names
      // CyclicReportModule.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CyclicReportComponentImpl(cyclicReportModule, appComponent);
    }
  }

  private static final class CyclicReportComponentImpl implements CyclicReportComponent {
    private final CyclicReportComponentImpl cyclicReportComponentImpl = this;

    /**
     * Set only inside initialize, so this is null until the constructor has finished.
     */
    private Provider<CyclicReportPresenter> cyclicReportPresenterProvider;

    private Provider<CyclicReportIPV.View> provideViewProvider;

    private Provider<CyclicReportIPV.Presenter> providePresenterProvider;

    private CyclicReportComponentImpl(
        CyclicReportModule cyclicReportModuleParam, AppComponent appComponentParam) {
      initialize(cyclicReportModuleParam, appComponentParam);
    }

    private void initialize(
        final CyclicReportModule cyclicReportModuleParam, final AppComponent appComponentParam) {
      // The view comes from the module once and is then cached, so the presenter built next and
      // any later lookups share that single view.
      this.provideViewProvider = DoubleCheck.provider(CyclicReportModule_ProvideViewFactory.create(cyclicReportModuleParam));
      this.cyclicReportPresenterProvider =
          DoubleCheck.provider(
              CyclicReportPresenter_Factory.create(provideViewProvider));
      // The module's presenter method receives the provider of the concrete CyclicReportPresenter,
      // so what reaches the activity as CyclicReportIPV.Presenter is whatever that method returns;
      // wrapping it in DoubleCheck makes that return value fixed for this component.
      this.providePresenterProvider =
          DoubleCheck.provider(
              CyclicReportModule_ProvidePresenterFactory.create(
                  cyclicReportModuleParam, cyclicReportPresenterProvider));
    }

    @Override
    public void inject(CyclicReportActivity cyclicReportActivity) {
      injectCyclicReportActivity(cyclicReportActivity);
    }

    private CyclicReportActivity injectCyclicReportActivity(CyclicReportActivity instance) {
      // The presenter is resolved here on the first inject call, which is the point where the
      // module's view method first runs.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
