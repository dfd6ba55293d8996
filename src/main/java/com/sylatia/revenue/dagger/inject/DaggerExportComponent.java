/*
 * Builds the object graph that hands a presenter to the export activity. The Builder collects an
 * ExportModule and an AppComponent, and build() rejects a missing one before creating the private
 * implementation. That implementation's initialize chains three cached providers: the view from
 * the module, the concrete ExportPresenter from that view, and the contract presenter from the
 * module plus the concrete one. inject then pulls the contract presenter and passes it to the
 * base-activity members injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.ExportContract;
import com.sylatia.revenue.contract.presenter.ExportPresenter;
import com.sylatia.revenue.contract.presenter.ExportPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ExportModule;
import com.sylatia.revenue.dagger.module.ExportModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.ExportModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.user.ExportActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerExportComponent {
  private DaggerExportComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each instance keeps its own cache for every binding, so all activities injected through one
   * component receive the same presenter and view objects.
   */
  private static final class ExportComponentImpl implements ExportComponent {
    private Provider<ExportContract.View> provideViewProvider;

    private Provider<ExportPresenter> exportPresenterProvider;

    private Provider<ExportContract.Presenter> providePresenterProvider;

    private final ExportComponentImpl exportComponentImpl = this;

    private ExportComponentImpl(ExportModule exportModule, AppComponent appComponent) {
      initialize(exportModule, appComponent);
    }

    /**
     * Each factory is handed the provider field assigned just above it, so the three assignments
     * must stay in this order or a still-null field would be passed along.
     */
    private void initialize(final ExportModule exportModule, final AppComponent appComponent) {

      this.provideViewProvider =
          DoubleCheck.provider(ExportModule_ProvideViewFactory.create(exportModule));

      this.exportPresenterProvider = DoubleCheck.provider(ExportPresenter_Factory.create(provideViewProvider));

      this.providePresenterProvider =
          DoubleCheck.provider(ExportModule_ProvidePresenterFactory.create(exportModule, exportPresenterProvider));
    }

    @Override
    public void inject(ExportActivity activity) {
      injectExportActivity(activity);
    }

    private ExportActivity injectExportActivity(ExportActivity instance) {
      // The first get() resolves the whole chain and caches the result, and later calls return
      // that same presenter.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  public static final class Builder {
    private ExportModule exportModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder exportModule(ExportModule exportModule) {
      this.exportModule = Preconditions.checkNotNull(exportModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is checked first, so with neither value set the exception reads
     * com.sylatia.revenue.dagger.module.ExportModule must be set; every successful call creates a
     * fresh implementation with empty caches.
     */
    public ExportComponent build() {
      if (exportModule == null) {
        throw new IllegalStateException(ExportModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ExportComponentImpl(exportModule, appComponent);
    }
  }
}
