/*
 * Builds the dependencies of the pay-order selection screen and injects its presenter. The
 * sequence is builder(), then choosePayOrderModule() and appComponent(), then build(). The
 * component's constructor runs initialize(), which links three once-only providers: the module's
 * view feeds a concrete presenter, which the module in turn exposes as the contract presenter.
 * inject() resolves the chain and sets the activity's presenter through the swipe-refresh base
 * injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.ChoosePayOrderContract;
import com.sylatia.revenue.contract.presenter.ChoosePayOrderPresenter;
import com.sylatia.revenue.contract.presenter.ChoosePayOrderPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ChoosePayOrderModule;
import com.sylatia.revenue.dagger.module.ChoosePayOrderModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.ChoosePayOrderModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity_MembersInjector;
import com.sylatia.revenue.ui.pay.ChoosePayOrderActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerChoosePayOrderComponent {
  private DaggerChoosePayOrderComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ChoosePayOrderModule choosePayOrderModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder choosePayOrderModule(ChoosePayOrderModule choosePayOrderModule) {
      // checkNotNull throws NullPointerException for a null module, so the error surfaces at the
      // offending setter.
      this.choosePayOrderModule = Preconditions.checkNotNull(choosePayOrderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChoosePayOrderComponent build() {
      // Both fields are checked because either may still be null if its setter was never called;
      // the check throws IllegalStateException.
      Preconditions.checkBuilderRequirement(choosePayOrderModule, ChoosePayOrderModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ChoosePayOrderComponentImpl(choosePayOrderModule, appComponent);
    }
  }

  /**
   * Each instance keeps its own cached providers, so two components built separately create
   * separate views and presenters.
   */
  private static final class ChoosePayOrderComponentImpl implements ChoosePayOrderComponent {
    private final ChoosePayOrderComponentImpl choosePayOrderComponentImpl = this;

    private Provider<ChoosePayOrderContract.View> provideViewProvider;

    private Provider<ChoosePayOrderPresenter> choosePayOrderPresenterProvider;

    private Provider<ChoosePayOrderContract.Presenter> providePresenterProvider;

    private ChoosePayOrderComponentImpl(ChoosePayOrderModule choosePayOrderModule,
        AppComponent appComponent) {

      initialize(choosePayOrderModule, appComponent);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChoosePayOrderModule choosePayOrderModule,
        final AppComponent appComponent) {
      // This line must stay first: the next line's factory captures this provider and the third
      // captures the presenter provider, so any other order stores a null.
      this.provideViewProvider = DoubleCheck.provider(ChoosePayOrderModule_ProvideViewFactory.create(choosePayOrderModule));
      this.choosePayOrderPresenterProvider = DoubleCheck.provider(ChoosePayOrderPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider = DoubleCheck.provider(ChoosePayOrderModule_ProvidePresenterFactory.create(choosePayOrderModule, choosePayOrderPresenterProvider));
    }

    @Override
    public void inject(ChoosePayOrderActivity activity) {
      injectChoosePayOrderActivity(activity);
    }

    private ChoosePayOrderActivity injectChoosePayOrderActivity(ChoosePayOrderActivity instance) {
      // The presenter is created on the first get() and reused by any later inject() on this
      // component.
      MvpAppBaseSwipeRefreshActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
