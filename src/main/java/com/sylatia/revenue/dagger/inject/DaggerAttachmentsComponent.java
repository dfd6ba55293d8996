package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.AttachmentsContract;
import com.sylatia.revenue.contract.presenter.AttachmentsPresenter;
import com.sylatia.revenue.contract.presenter.AttachmentsPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.AttachmentsModule;
import com.sylatia.revenue.dagger.module.AttachmentsModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.AttachmentsModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.contracts.AttachmentsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds an AttachmentsComponent. A builder collects the AttachmentsModule and the AppComponent,
 * and build requires both. The implementation chains three cached providers (view,
 * AttachmentsPresenter, contract presenter) to give an AttachmentsActivity its presenter. Use
 * builder(), set both inputs, then build, then inject.
 */
public final class DaggerAttachmentsComponent {
  private DaggerAttachmentsComponent() {}

  /**
   * Each call returns a fresh builder, and each component built from it keeps its own cached view
   * and presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AttachmentsModule attachmentsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once instead of deferring the failure to build.
     */
    public Builder attachmentsModule(AttachmentsModule attachmentsModule) {
      this.attachmentsModule = Preconditions.checkNotNull(attachmentsModule);
      return this;
    }

    /**
     * Also rejects null immediately. The AppComponent is a required dependency of this component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails if either setter was skipped. The module is checked first, so when both are missing
     * the error names AttachmentsModule.
     */
    public AttachmentsComponent build() {
      Preconditions.checkBuilderRequirement(attachmentsModule, AttachmentsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AttachmentsComponentImpl(attachmentsModule, appComponent);
    }
  }

  private static final class AttachmentsComponentImpl implements AttachmentsComponent {
    private final AttachmentsComponentImpl attachmentsComponentImpl = this;

    private Provider<AttachmentsContract.View> provideViewProvider;

    private Provider<AttachmentsPresenter> attachmentsPresenterProvider;

    private Provider<AttachmentsContract.Presenter> providePresenterProvider;

    private AttachmentsComponentImpl(AttachmentsModule attachmentsModule,
        AppComponent appComponent) {

      initialize(attachmentsModule, appComponent);
    }

    /**
     * Order matters: AttachmentsPresenter_Factory takes the view provider, and the module's
     * presenter factory takes the AttachmentsPresenter provider, so each must exist before the
     * next is created. DoubleCheck caches the first value it produces, so one component yields a
     * single view and a single presenter however often either is requested.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AttachmentsModule attachmentsModule,
        final AppComponent appComponent) {
      this.provideViewProvider = DoubleCheck.provider(AttachmentsModule_ProvideViewFactory.create(attachmentsModule));
      this.attachmentsPresenterProvider = DoubleCheck.provider(AttachmentsPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider = DoubleCheck.provider(AttachmentsModule_ProvidePresenterFactory.create(attachmentsModule, attachmentsPresenterProvider));
    }

    @Override
    public void inject(AttachmentsActivity view) {
      injectAttachmentsActivity(view);
    }

    /**
     * Sets the activity's mPresenter from the cached provider. Several activities injected through
     * one component would all share the same presenter instance.
     */
    private AttachmentsActivity injectAttachmentsActivity(AttachmentsActivity instance) {
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
