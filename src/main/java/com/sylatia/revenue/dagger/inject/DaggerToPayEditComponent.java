/*
 * Wires EditToPrePayFeeActivity to its presenter. The Builder takes a ToPayEditModule and an
 * AppComponent, rejects nulls, and passes both to ToPayEditComponentImpl. That class's constructor
 * chains three providers: the view from the module, a ToPayEditPresenter built on that view, and
 * the contract presenter the module makes from it. inject then reads the last provider and stores
 * the result on the activity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.ToPayEditContract;
import com.sylatia.revenue.contract.presenter.ToPayEditPresenter;
import com.sylatia.revenue.contract.presenter.ToPayEditPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ToPayEditModule;
import com.sylatia.revenue.dagger.module.ToPayEditModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.ToPayEditModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.newpay.EditToPrePayFeeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerToPayEditComponent {
  private DaggerToPayEditComponent() {
  }

  // Each call returns a new Builder, so every build produces a separate component with its own
  // presenter instance.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ToPayEditModule toPayEditModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder toPayEditModule(ToPayEditModule toPayEditModule) {
      // Passing null throws NullPointerException here. A module that is never set is caught later,
      // by build.
      this.toPayEditModule = Preconditions.checkNotNull(toPayEditModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ToPayEditComponent build() {
      // Both checks run before anything is built. If either setter was never called, build throws
      // IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(toPayEditModule, ToPayEditModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ToPayEditComponentImpl(toPayEditModule, appComponent);
    }
  }

  private static final class ToPayEditComponentImpl implements ToPayEditComponent {
    private final ToPayEditComponentImpl toPayEditComponentImpl = this;

    private Provider<ToPayEditContract.View> provideViewProvider;

    private Provider<ToPayEditPresenter> toPayEditPresenterProvider;

    private Provider<ToPayEditContract.Presenter> providePresenterProvider;

    private ToPayEditComponentImpl(ToPayEditModule toPayEditModuleParam,
        AppComponent appComponentParam) {
      initialize(toPayEditModuleParam, appComponentParam);

    }

    private void initialize(final ToPayEditModule toPayEditModuleParam,
        final AppComponent appComponentParam) {
      // Each create call reads the provider field assigned on the line above, so reordering these
      // lines would pass null into a factory. DoubleCheck makes a provider create its value on the
      // first get and return that same value afterwards.
      this.provideViewProvider = DoubleCheck.provider(ToPayEditModule_ProvideViewFactory.create(toPayEditModuleParam));
      this.toPayEditPresenterProvider = DoubleCheck.provider(ToPayEditPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider = DoubleCheck.provider(ToPayEditModule_ProvidePresenterFactory.create(toPayEditModuleParam, toPayEditPresenterProvider));
    }

    @Override
    public void inject(EditToPrePayFeeActivity editToPrePayFeeActivity) {
      injectEditToPrePayFeeActivity(editToPrePayFeeActivity);
    }

    private EditToPrePayFeeActivity injectEditToPrePayFeeActivity(
        EditToPrePayFeeActivity instance) {
      // The provider is memoized, so every activity injected through one component gets the same
      // presenter and the same view.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
