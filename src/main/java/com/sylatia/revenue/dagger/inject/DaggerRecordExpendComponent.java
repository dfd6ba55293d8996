/*
 * Builds a component that gives RecordExpendActivity its presenter, using a RecordExpendModule and
 * a required AppComponent. Control flows from builder() through the setters to build, which
 * validates both inputs and constructs the implementation. Its initialize chains the module's view
 * binding into RecordExpendPresenter and then into the module's RecordExpendContract.Presenter
 * binding. inject reads that last binding and passes the value to the activity's base injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.RecordExpendContract;
import com.sylatia.revenue.contract.presenter.RecordExpendPresenter;
import com.sylatia.revenue.contract.presenter.RecordExpendPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.RecordExpendModule;
import com.sylatia.revenue.dagger.module.RecordExpendModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.RecordExpendModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.newpay.RecordExpendActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerRecordExpendComponent {
  private DaggerRecordExpendComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fluent builder: each setter stores one input and returns this, and build consumes both.
   */
  public static final class Builder {
    private RecordExpendModule recordExpendModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder recordExpendModule(RecordExpendModule recordExpendModule) {
      this.recordExpendModule = Preconditions.checkNotNull(recordExpendModule);
      return this;
    }

    /**
     * Both this and the module must be set before build; passing null here throws immediately.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RecordExpendComponent build() {
      Preconditions.checkBuilderRequirement(recordExpendModule, RecordExpendModule.class);
      // Reached only after the module check passes; throws IllegalStateException if appComponent
      // was never supplied.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RecordExpendComponentImpl(recordExpendModule, appComponent);
    }
  }

  /**
   * Owns the providers for one screen instance; the presenter is cached per component, not shared
   * across components.
   */
  private static final class RecordExpendComponentImpl implements RecordExpendComponent {
    private final RecordExpendComponentImpl recordExpendComponentImpl = this;

    private Provider<RecordExpendContract.View> provideViewProvider;

    private Provider<RecordExpendPresenter> recordExpendPresenterProvider;

    private Provider<RecordExpendContract.Presenter> providePresenterProvider;

    private RecordExpendComponentImpl(RecordExpendModule recordExpendModuleParam,
        AppComponent appComponentParam) {
      initialize(recordExpendModuleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RecordExpendModule recordExpendModuleParam,
        final AppComponent appComponentParam) {
      // The view binding comes first because the presenter provider on the next line is built from
      // it.
      this.provideViewProvider = DoubleCheck.provider(RecordExpendModule_ProvideViewFactory.create(recordExpendModuleParam));

      this.recordExpendPresenterProvider = DoubleCheck.provider(RecordExpendPresenter_Factory.create(provideViewProvider));

      // The module adapts the concrete RecordExpendPresenter provider into one typed as the
      // contract's Presenter.
      this.providePresenterProvider = DoubleCheck.provider(RecordExpendModule_ProvidePresenterFactory.create(recordExpendModuleParam, recordExpendPresenterProvider));

    }

    @Override
    public void inject(RecordExpendActivity recordExpendActivity) {
      injectRecordExpendActivity(recordExpendActivity);

    }

    private RecordExpendActivity injectRecordExpendActivity(RecordExpendActivity instance) {
      // Fetches the cached presenter and hands it to MvpAppBaseActivity_MembersInjector; the
      // instance is returned unchanged.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
