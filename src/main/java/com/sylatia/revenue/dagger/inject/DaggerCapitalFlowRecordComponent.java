/*
 * Wires the capital-flow record screen, supplying that activity with a presenter built from a view
 * the module provides. Use follows a fixed sequence: builder(), the two setters, then build().
 * Construction runs initialize(), which chains three DoubleCheck-cached providers so that the
 * view, the concrete presenter and the contract presenter are each made once per component.
 * inject() resolves the final provider and stores the result through the swipe-refresh base
 * activity's members injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.CaptialFlowRecordContract;
import com.sylatia.revenue.contract.presenter.CaptialFlowRecordPresenter;
import com.sylatia.revenue.contract.presenter.CaptialFlowRecordPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.CapitalFlowRecordModule;
import com.sylatia.revenue.dagger.module.CapitalFlowRecordModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.CapitalFlowRecordModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity_MembersInjector;
import com.sylatia.revenue.ui.pay.CapitalFlowRecordActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCapitalFlowRecordComponent {
  private DaggerCapitalFlowRecordComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CapitalFlowRecordModule capitalFlowRecordModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder capitalFlowRecordModule(CapitalFlowRecordModule capitalFlowRecordModule) {
      // Null is rejected here with a NullPointerException, so the error points at the faulty call
      // rather than at build().
      this.capitalFlowRecordModule = Preconditions.checkNotNull(capitalFlowRecordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CapitalFlowRecordComponent build() {
      // Throws IllegalStateException if either required input was never set; both are needed
      // because the constructor passes both on.
      Preconditions.checkBuilderRequirement(capitalFlowRecordModule, CapitalFlowRecordModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CapitalFlowRecordComponentImpl(capitalFlowRecordModule, appComponent);
    }
  }

  private static final class CapitalFlowRecordComponentImpl implements CapitalFlowRecordComponent {
    private final CapitalFlowRecordComponentImpl capitalFlowRecordComponentImpl = this;

    /**
     * Field declaration order differs from wiring order; only the sequence of assignments in
     * initialize() matters.
     */
    private Provider<CaptialFlowRecordContract.Presenter> providePresenterProvider;

    private Provider<CaptialFlowRecordContract.View> provideViewProvider;

    private Provider<CaptialFlowRecordPresenter> captialFlowRecordPresenterProvider;

    private CapitalFlowRecordComponentImpl(CapitalFlowRecordModule capitalFlowRecordModule,
        AppComponent appComponent) {

      initialize(capitalFlowRecordModule, appComponent);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CapitalFlowRecordModule capitalFlowRecordModule,
        final AppComponent appComponent) {
      // The view provider must exist before the presenter factory captures it, and the presenter
      // provider must exist before the module's factory captures it; swapping steps would leave a
      // null captured.
      this.provideViewProvider = DoubleCheck.provider(CapitalFlowRecordModule_ProvideViewFactory.create(capitalFlowRecordModule));
      this.captialFlowRecordPresenterProvider = DoubleCheck.provider(CaptialFlowRecordPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider = DoubleCheck.provider(CapitalFlowRecordModule_ProvidePresenterFactory.create(capitalFlowRecordModule, captialFlowRecordPresenterProvider));
    }

    @Override
    public void inject(CapitalFlowRecordActivity activity) {
      injectCapitalFlowRecordActivity(activity);
    }

    private CapitalFlowRecordActivity injectCapitalFlowRecordActivity(CapitalFlowRecordActivity instance) {
      // A second inject() on the same component receives the same cached presenter, already bound
      // to the first view.
      MvpAppBaseSwipeRefreshActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
