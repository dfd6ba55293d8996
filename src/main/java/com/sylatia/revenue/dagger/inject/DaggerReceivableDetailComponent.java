/*
 * Provides PreviewReceivableDetailActivity with a presenter derived from a ReceivableDetailModule.
 * The Builder accepts the module and an AppComponent and refuses to build without both. The
 * component's constructor sets up a three-step provider chain: view from the module, then
 * ReceivableDetailPresenter built over that view provider, then the module's binding that exposes
 * it as ReceivableDetailPV.Presenter. Injecting reads the final provider and passes the value to
 * the activity base class's injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.ReceivableDetailPV;
import com.sylatia.revenue.contract.presenter.ReceivableDetailPresenter;
import com.sylatia.revenue.contract.presenter.ReceivableDetailPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ReceivableDetailModule;
import com.sylatia.revenue.dagger.module.ReceivableDetailModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.ReceivableDetailModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.contracts.PreviewReceivableDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerReceivableDetailComponent {
  private DaggerReceivableDetailComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ReceivableDetailModule receivableDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Stores the module after a null check; a null argument fails here, not later in build.
     */
    public Builder receivableDetailModule(ReceivableDetailModule receivableDetailModule) {
      this.receivableDetailModule = Preconditions.checkNotNull(receivableDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ReceivableDetailComponent build() {
      // Guards against a missing module: for example, calling builder().appComponent(c).build()
      // stops at this line with IllegalStateException.
      Preconditions.checkBuilderRequirement(receivableDetailModule, ReceivableDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ReceivableDetailComponentImpl(receivableDetailModule, appComponent);
    }
  }

  /**
   * Each provider field below is written exactly once, by initialize, before the constructor
   * returns; inject relies on them being non-null.
   */
  private static final class ReceivableDetailComponentImpl implements ReceivableDetailComponent {
    private final ReceivableDetailComponentImpl receivableDetailComponentImpl = this;

    private Provider<ReceivableDetailPV.View> provideViewProvider;

    private Provider<ReceivableDetailPresenter> receivableDetailPresenterProvider;

    private Provider<ReceivableDetailPV.Presenter> providePresenterProvider;

    private ReceivableDetailComponentImpl(ReceivableDetailModule receivableDetailModuleParam,
        AppComponent appComponentParam) {
      initialize(receivableDetailModuleParam, appComponentParam);

    }

    /**
     * Every create call is wrapped in DoubleCheck.provider, so no binding in this chain produces
     * more than one object for this component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ReceivableDetailModule receivableDetailModuleParam,
        final AppComponent appComponentParam) {
      this.provideViewProvider = DoubleCheck.provider(ReceivableDetailModule_ProvideViewFactory.create(receivableDetailModuleParam));

      this.receivableDetailPresenterProvider = DoubleCheck.provider(ReceivableDetailPresenter_Factory.create(provideViewProvider));

      // The module's provider method gets both itself and the concrete presenter provider, turning
      // the concrete presenter into the interface type.
      this.providePresenterProvider = DoubleCheck.provider(ReceivableDetailModule_ProvidePresenterFactory.create(receivableDetailModuleParam, receivableDetailPresenterProvider));

    }

    @Override
    public void inject(PreviewReceivableDetailActivity previewReceivableDetailActivity) {
      // Delegates to the private helper and discards its return value, which is just the argument.
      injectPreviewReceivableDetailActivity(previewReceivableDetailActivity);

    }

    private PreviewReceivableDetailActivity injectPreviewReceivableDetailActivity(
        PreviewReceivableDetailActivity instance) {
      // A second inject on the same component passes the same presenter, since the DoubleCheck
      // wrapper caches the first result.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
