/*
 * Provides the pay-list activity with its presenter. The Builder requires a PayListModule and an
 * AppComponent, and build() creates the private implementation once both are set. During
 * construction that implementation lays out cached providers for the view, the concrete
 * PayListPresenter and the contract presenter. inject requests the contract presenter and sets it
 * through the swipe-refresh base activity's members injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.PayListContract;
import com.sylatia.revenue.contract.presenter.PayListPresenter;
import com.sylatia.revenue.contract.presenter.PayListPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.PayListModule;
import com.sylatia.revenue.dagger.module.PayListModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.PayListModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity_MembersInjector;
import com.sylatia.revenue.ui.newpay.PayListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerPayListComponent {
  private DaggerPayListComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider here is cached per component, so injecting two activities from one component
   * gives them the same presenter.
   */
  private static final class PayListComponentImpl implements PayListComponent {
    private Provider<PayListContract.View> provideViewProvider;

    private Provider<PayListPresenter> payListPresenterProvider;

    private Provider<PayListContract.Presenter> providePresenterProvider;

    private final PayListComponentImpl payListComponentImpl = this;

    private PayListComponentImpl(PayListModule payListModule, AppComponent appComponent) {
      initialize(payListModule, appComponent);
    }

    /**
     * The order matters: each factory below receives the field set just above it, and an earlier
     * placement would hand it null.
     */
    private void initialize(final PayListModule payListModule, final AppComponent appComponent) {

      this.provideViewProvider =
          DoubleCheck.provider(PayListModule_ProvideViewFactory.create(payListModule));

      // The concrete presenter depends only on the cached view provider built above.
      this.payListPresenterProvider = DoubleCheck.provider(PayListPresenter_Factory.create(provideViewProvider));

      this.providePresenterProvider =
          DoubleCheck.provider(PayListModule_ProvidePresenterFactory.create(payListModule, payListPresenterProvider));
    }

    @Override
    public void inject(PayListActivity activity) {
      injectPayListActivity(activity);
    }

    private PayListActivity injectPayListActivity(PayListActivity instance) {
      // The first get() runs the chain view, concrete presenter, contract presenter and caches the
      // result for later calls.
      MvpAppBaseSwipeRefreshActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  public static final class Builder {
    private PayListModule payListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null module raises a NullPointerException at this point, and a later call overwrites the
     * earlier value.
     */
    public Builder payListModule(PayListModule payListModule) {
      this.payListModule = Preconditions.checkNotNull(payListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * If only the app component was set, the first check fails with the PayListModule canonical
     * name in the message.
     */
    public PayListComponent build() {
      if (payListModule == null) {
        throw new IllegalStateException(PayListModule.class.getCanonicalName() + " must be set");
      }
      // This check is reached only after the module check passes.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PayListComponentImpl(payListModule, appComponent);
    }
  }
}
