/*
 * Supplies PayListUnitActivity with its presenter, built from a PayUnitModule. The Builder must
 * have both the module and an AppComponent before build succeeds. Construction then links three
 * providers in sequence, from the module's view binding through PayUnitPresenter to the module's
 * Presenter-typed binding. Each inject call reads the last of these and passes the result to the
 * swipe-refresh activity base injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.PayUnitContract;
import com.sylatia.revenue.contract.presenter.PayUnitPresenter;
import com.sylatia.revenue.contract.presenter.PayUnitPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.PayUnitModule;
import com.sylatia.revenue.dagger.module.PayUnitModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.PayUnitModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity_MembersInjector;
import com.sylatia.revenue.ui.pay.PayListUnitActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerPayUnitComponent {
  private DaggerPayUnitComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PayUnitModule payUnitModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder payUnitModule(PayUnitModule payUnitModule) {
      this.payUnitModule = Preconditions.checkNotNull(payUnitModule);
      return this;
    }

    /**
     * Mandatory: build checks this field too, and a null argument throws NullPointerException
     * instead of being stored.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PayUnitComponent build() {
      // The requirements are checked in this order, so if neither is set the error names
      // PayUnitModule first.
      Preconditions.checkBuilderRequirement(payUnitModule, PayUnitModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PayUnitComponentImpl(payUnitModule, appComponent);
    }
  }

  private static final class PayUnitComponentImpl implements PayUnitComponent {
    private final PayUnitComponentImpl payUnitComponentImpl = this;

    private Provider<PayUnitContract.View> provideViewProvider;

    private Provider<PayUnitPresenter> payUnitPresenterProvider;

    private Provider<PayUnitContract.Presenter> providePresenterProvider;

    private PayUnitComponentImpl(PayUnitModule payUnitModuleParam, AppComponent appComponentParam) {
      initialize(payUnitModuleParam, appComponentParam);

    }

    /**
     * DoubleCheck wrapping makes each binding below a single instance per component: the first
     * get() computes the value and later calls return that same object.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PayUnitModule payUnitModuleParam,
        final AppComponent appComponentParam) {
      this.provideViewProvider = DoubleCheck.provider(PayUnitModule_ProvideViewFactory.create(payUnitModuleParam));

      this.payUnitPresenterProvider = DoubleCheck.provider(PayUnitPresenter_Factory.create(provideViewProvider));

      // The module receives the concrete presenter's provider and supplies it as
      // PayUnitContract.Presenter, the type held by providePresenterProvider.
      this.providePresenterProvider = DoubleCheck.provider(PayUnitModule_ProvidePresenterFactory.create(payUnitModuleParam, payUnitPresenterProvider));

    }

    @Override
    public void inject(PayListUnitActivity payListUnitActivity) {
      injectPayListUnitActivity(payListUnitActivity);

    }

    private PayListUnitActivity injectPayListUnitActivity(PayListUnitActivity instance) {
      // Within this component, get() is called only here, so a presenter is first requested on the
      // first inject.
      MvpAppBaseSwipeRefreshActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
