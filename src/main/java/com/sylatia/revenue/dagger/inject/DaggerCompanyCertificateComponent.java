/*
 * Creates the company-certificate screen's presenter and injects it into that activity. Clients
 * build it via builder(), passing a CompanyCertificateModule and an AppComponent, then call
 * build(), which validates both. Construction wires a view provider, a concrete presenter provider
 * that depends on the view, and a contract-presenter provider that the module derives from the
 * concrete one. Each provider is cached, so inject() yields one presenter per component.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.CompanyCertificateContract;
import com.sylatia.revenue.contract.presenter.CompanyCertificatePresenter;
import com.sylatia.revenue.contract.presenter.CompanyCertificatePresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.CompanyCertificateModule;
import com.sylatia.revenue.dagger.module.CompanyCertificateModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.CompanyCertificateModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCompanyCertificateComponent {
  private DaggerCompanyCertificateComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CompanyCertificateModule companyCertificateModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder companyCertificateModule(CompanyCertificateModule companyCertificateModule) {
      // A null module throws NullPointerException here; a later call overwrites the earlier value.
      this.companyCertificateModule = Preconditions.checkNotNull(companyCertificateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CompanyCertificateComponent build() {
      // Guards against a skipped setter: a null field makes this throw IllegalStateException with
      // the class name, so build() never returns a partly configured component.
      Preconditions.checkBuilderRequirement(companyCertificateModule, CompanyCertificateModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CompanyCertificateComponentImpl(companyCertificateModule, appComponent);
    }
  }

  private static final class CompanyCertificateComponentImpl implements CompanyCertificateComponent {
    private final CompanyCertificateComponentImpl companyCertificateComponentImpl = this;

    /**
     * All three start null and are set once in initialize(); nothing reassigns them afterwards.
     */
    private Provider<CompanyCertificateContract.View> provideViewProvider;

    private Provider<CompanyCertificatePresenter> companyCertificatePresenterProvider;

    private Provider<CompanyCertificateContract.Presenter> providePresenterProvider;

    private CompanyCertificateComponentImpl(CompanyCertificateModule companyCertificateModule,
        AppComponent appComponent) {

      initialize(companyCertificateModule, appComponent);

    }

  @SuppressWarnings("unchecked")
  private void initialize(final CompanyCertificateModule companyCertificateModule,
      final AppComponent appComponent) {
      // Dependencies must be wired before their consumers: the concrete-presenter factory takes
      // the view provider and the module factory takes the concrete-presenter provider, so these
      // lines cannot be reordered.
      this.provideViewProvider = DoubleCheck.provider(CompanyCertificateModule_ProvideViewFactory.create(companyCertificateModule));
      this.companyCertificatePresenterProvider = DoubleCheck.provider(CompanyCertificatePresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider = DoubleCheck.provider(CompanyCertificateModule_ProvidePresenterFactory.create(companyCertificateModule, companyCertificatePresenterProvider));
    }

    @Override
    public void inject(CompanyCertificateActivity activity) {
    injectCompanyCertificateActivity(activity);
    }

    private CompanyCertificateActivity injectCompanyCertificateActivity(CompanyCertificateActivity instance) {
    // Uses the plain base-activity injector; the first get() builds the view and both presenters,
    // and later calls return the cached presenter.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }
}
}
