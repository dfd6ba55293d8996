/*
 * Builds the object graph that gives ToPayDetailActivity its presenter. A view provider feeds the
 * concrete ToPayDetailPresenter, which the module then exposes as the contract presenter. All
 * three are cached per component. The Builder needs both a ToPayDetailModule and an AppComponent
 * before build succeeds, and inject then sets the activity's presenter field.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.ToPayDetailContract;
import com.sylatia.revenue.contract.presenter.ToPayDetailPresenter;
import com.sylatia.revenue.contract.presenter.ToPayDetailPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ToPayDetailModule;
import com.sylatia.revenue.dagger.module.ToPayDetailModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.ToPayDetailModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.newpay.ToPayDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerToPayDetailComponent implements ToPayDetailComponent {
  private Provider<ToPayDetailContract.View> provideViewProvider;

  private Provider<ToPayDetailPresenter> toPayDetailPresenterProvider;

  private Provider<ToPayDetailContract.Presenter> providePresenterProvider;

  private DaggerToPayDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The view provider must exist before the presenter factory that reads it, and that presenter
    // provider before the module's presenter factory.
    this.provideViewProvider =
        DoubleCheck.provider(ToPayDetailModule_ProvideViewFactory.create(builder.toPayDetailModule));

    this.toPayDetailPresenterProvider =
        DoubleCheck.provider(ToPayDetailPresenter_Factory.create(provideViewProvider));

    this.providePresenterProvider =
        DoubleCheck.provider(
            ToPayDetailModule_ProvidePresenterFactory.create(
                builder.toPayDetailModule, toPayDetailPresenterProvider));
  }

  @Override
  public void inject(ToPayDetailActivity activity) {
    injectToPayDetailActivity(activity);
  }

  private ToPayDetailActivity injectToPayDetailActivity(ToPayDetailActivity instance) {
    // Through the cached provider, every activity injected by one component instance shares the
    // same presenter.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ToPayDetailModule toPayDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both required inputs are checked, and the first one missing throws IllegalStateException
     * naming its class.
     */
    public ToPayDetailComponent build() {
      if (toPayDetailModule == null) {
        throw new IllegalStateException(
            ToPayDetailModule.class.getCanonicalName() + " must be set");
      }
      // The component declares AppComponent as a dependency, so build refuses to proceed without
      // one, even though initialize reads only the module.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerToPayDetailComponent(this);
    }

    public Builder toPayDetailModule(ToPayDetailModule toPayDetailModule) {
      this.toPayDetailModule = Preconditions.checkNotNull(toPayDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws immediately instead of being stored.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
