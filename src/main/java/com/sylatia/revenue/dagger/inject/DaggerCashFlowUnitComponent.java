/*
 * Supplies the cash-flow unit list screen with its presenter. A Builder collects a CashFlowModule
 * and an AppComponent, and build() checks both before constructing the component. Its initialize()
 * links three memoized providers: the module's view, a concrete presenter created around that
 * view, and the contract presenter the module returns for it. inject() resolves that chain and
 * assigns the result to the activity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.CashFlowUnitContract;
import com.sylatia.revenue.contract.presenter.CashFlowUnitPresenter;
import com.sylatia.revenue.contract.presenter.CashFlowUnitPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.CashFlowModule;
import com.sylatia.revenue.dagger.module.CashFlowModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.CashFlowModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity_MembersInjector;
import com.sylatia.revenue.ui.pay.CashFlowListUnitActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCashFlowUnitComponent {
  private DaggerCashFlowUnitComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CashFlowModule cashFlowModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder cashFlowModule(CashFlowModule cashFlowModule) {
      // A null argument throws NullPointerException immediately.
      this.cashFlowModule = Preconditions.checkNotNull(cashFlowModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CashFlowUnitComponent build() {
      // A skipped setter leaves its field null, which this check turns into an
      // IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(cashFlowModule, CashFlowModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CashFlowUnitComponentImpl(cashFlowModule, appComponent);
    }
  }

  private static final class CashFlowUnitComponentImpl implements CashFlowUnitComponent {
    private final CashFlowUnitComponentImpl cashFlowUnitComponentImpl = this;

    /**
     * These fields are filled only by initialize() and are null until it runs, which is why the
     * constructor calls it before returning.
     */
    private Provider<CashFlowUnitContract.View> provideViewProvider;

    private Provider<CashFlowUnitPresenter> cashFlowUnitPresenterProvider;

    private Provider<CashFlowUnitContract.Presenter> providePresenterProvider;

    private CashFlowUnitComponentImpl(CashFlowModule cashFlowModule, AppComponent appComponent) {

      initialize(cashFlowModule, appComponent);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CashFlowModule cashFlowModule, final AppComponent appComponent) {
      // Each step reads the field written by the previous one, and with DoubleCheck wrapping every
      // value in the chain is built at most once per component.
      this.provideViewProvider = DoubleCheck.provider(CashFlowModule_ProvideViewFactory.create(cashFlowModule));
      this.cashFlowUnitPresenterProvider = DoubleCheck.provider(CashFlowUnitPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider = DoubleCheck.provider(CashFlowModule_ProvidePresenterFactory.create(cashFlowModule, cashFlowUnitPresenterProvider));
    }

    @Override
    public void inject(CashFlowListUnitActivity activity) {
      injectCashFlowListUnitActivity(activity);
    }

    private CashFlowListUnitActivity injectCashFlowListUnitActivity(CashFlowListUnitActivity instance) {
      // Calling get() here is what first creates the view and the presenters; the activity is
      // returned, but inject() ignores the return value.
      MvpAppBaseSwipeRefreshActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
