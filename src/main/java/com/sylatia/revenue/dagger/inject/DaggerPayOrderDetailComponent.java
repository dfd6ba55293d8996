/*
 * Produces the presenter for the pay-order detail activity. Callers obtain a Builder from
 * builder(), supply a PayOrderDetailModule and an AppComponent, and call build(), which throws if
 * either is missing. The private implementation builds cached providers in dependency order, from
 * the view through the concrete PayOrderDetailPresenter to the contract presenter. inject resolves
 * the contract presenter and hands it to the base activity's members injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.PayOrderDetailContract;
import com.sylatia.revenue.contract.presenter.PayOrderDetailPresenter;
import com.sylatia.revenue.contract.presenter.PayOrderDetailPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.PayOrderDetailModule;
import com.sylatia.revenue.dagger.module.PayOrderDetailModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.PayOrderDetailModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.pay.PayOrderDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerPayOrderDetailComponent {
  private DaggerPayOrderDetailComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The implementation is reachable only through build(), and it keeps a single cached instance of
   * each binding.
   */
  private static final class PayOrderDetailComponentImpl implements PayOrderDetailComponent {
    private Provider<PayOrderDetailContract.View> provideViewProvider;

    private Provider<PayOrderDetailPresenter> payOrderDetailPresenterProvider;

    private Provider<PayOrderDetailContract.Presenter> providePresenterProvider;

    private final PayOrderDetailComponentImpl payOrderDetailComponentImpl = this;

    private PayOrderDetailComponentImpl(PayOrderDetailModule payOrderDetailModule, AppComponent appComponent) {
      initialize(payOrderDetailModule, appComponent);
    }

    private void initialize(final PayOrderDetailModule payOrderDetailModule, final AppComponent appComponent) {

      // With DoubleCheck, the module's view method runs once per component no matter how many
      // times the view is requested.
      this.provideViewProvider =
          DoubleCheck.provider(PayOrderDetailModule_ProvideViewFactory.create(payOrderDetailModule));

      // This factory is given the view provider assigned just above, so the presenter is always
      // built around the cached view.
      this.payOrderDetailPresenterProvider = DoubleCheck.provider(PayOrderDetailPresenter_Factory.create(provideViewProvider));

      // This assignment comes last because it needs both the module and the concrete presenter
      // provider set up before it.
      this.providePresenterProvider =
          DoubleCheck.provider(PayOrderDetailModule_ProvidePresenterFactory.create(payOrderDetailModule, payOrderDetailPresenterProvider));
    }

    @Override
    public void inject(PayOrderDetailActivity activity) {
      injectPayOrderDetailActivity(activity);
    }

    private PayOrderDetailActivity injectPayOrderDetailActivity(PayOrderDetailActivity instance) {
      // The first get() triggers creation along the provider chain, and later injections reuse the
      // stored presenter.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  public static final class Builder {
    private PayOrderDetailModule payOrderDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null module fails at once with a NullPointerException, and the last module set is the one
     * used.
     */
    public Builder payOrderDetailModule(PayOrderDetailModule payOrderDetailModule) {
      this.payOrderDetailModule = Preconditions.checkNotNull(payOrderDetailModule);
      return this;
    }

    /**
     * Rejecting null here leaves build()'s check to catch only the case where this setter was
     * never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * For example, with only the app component set, the first check throws and names
     * PayOrderDetailModule; with both set, a new component is returned on every call.
     */
    public PayOrderDetailComponent build() {
      if (payOrderDetailModule == null) {
        throw new IllegalStateException(PayOrderDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PayOrderDetailComponentImpl(payOrderDetailModule, appComponent);
    }
  }
}
