/*
 * Hands the pay-order list activity its presenter. The Builder takes a PayOrderListModule and an
 * AppComponent, and build() requires both before creating the private implementation. Construction
 * chains three cached providers, from the module's view through the concrete PayOrderListPresenter
 * to the module's contract presenter. inject pulls that presenter and assigns it through the
 * swipe-refresh base activity's members injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.PayOrderListContract;
import com.sylatia.revenue.contract.presenter.PayOrderListPresenter;
import com.sylatia.revenue.contract.presenter.PayOrderListPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.PayOrderListModule;
import com.sylatia.revenue.dagger.module.PayOrderListModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.PayOrderListModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity_MembersInjector;
import com.sylatia.revenue.ui.newpay.PayOrderListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerPayOrderListComponent {
  private DaggerPayOrderListComponent() {}

  /**
   * The Builder's constructor is private, so this method is the only way to start assembling the
   * component.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Cached values live as long as this instance, so every activity injected through it shares one
   * view and one presenter.
   */
  private static final class PayOrderListComponentImpl implements PayOrderListComponent {
    private Provider<PayOrderListContract.View> provideViewProvider;

    private Provider<PayOrderListPresenter> payOrderListPresenterProvider;

    private Provider<PayOrderListContract.Presenter> providePresenterProvider;

    private final PayOrderListComponentImpl payOrderListComponentImpl = this;

    private PayOrderListComponentImpl(PayOrderListModule payOrderListModule, AppComponent appComponent) {
      initialize(payOrderListModule, appComponent);
    }

    /**
     * Each provider is wrapped so that its value is computed once, and each factory gets the field
     * set just before it, which fixes this order.
     */
    private void initialize(final PayOrderListModule payOrderListModule, final AppComponent appComponent) {

      this.provideViewProvider =
          DoubleCheck.provider(PayOrderListModule_ProvideViewFactory.create(payOrderListModule));

      this.payOrderListPresenterProvider = DoubleCheck.provider(PayOrderListPresenter_Factory.create(provideViewProvider));

      this.providePresenterProvider =
          DoubleCheck.provider(PayOrderListModule_ProvidePresenterFactory.create(payOrderListModule, payOrderListPresenterProvider));
    }

    @Override
    public void inject(PayOrderListActivity activity) {
      injectPayOrderListActivity(activity);
    }

    private PayOrderListActivity injectPayOrderListActivity(PayOrderListActivity instance) {
      // The first get() builds the chain and caches the presenter, and later calls return the same
      // object.
      MvpAppBaseSwipeRefreshActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  public static final class Builder {
    private PayOrderListModule payOrderListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null module throws a NullPointerException here, and a second call replaces the first
     * value.
     */
    public Builder payOrderListModule(PayOrderListModule payOrderListModule) {
      this.payOrderListModule = Preconditions.checkNotNull(payOrderListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is checked before the app component, so an empty builder fails with the
     * PayOrderListModule name in the message.
     */
    public PayOrderListComponent build() {
      if (payOrderListModule == null) {
        throw new IllegalStateException(PayOrderListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Two build() calls on one builder return two components sharing the module but holding
      // separate cached presenters.
      return new PayOrderListComponentImpl(payOrderListModule, appComponent);
    }
  }
}
