/*
 * Builds the presenter graph for ToPayOrderListActivity. The Builder collects a
 * ToPayOrderListModule and an AppComponent, and both must be present before build will construct
 * ToPayOrderListComponentImpl. Its initialize step links three memoized providers: a view from the
 * module, a ToPayOrderListPresenter wrapping that view, and the module's contract presenter
 * derived from it. inject pulls that contract presenter and sets it on the activity through the
 * swipe-refresh activity base class.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.ToPayOrderListContract;
import com.sylatia.revenue.contract.presenter.ToPayOrderListPresenter;
import com.sylatia.revenue.contract.presenter.ToPayOrderListPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ToPayOrderListModule;
import com.sylatia.revenue.dagger.module.ToPayOrderListModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.ToPayOrderListModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity_MembersInjector;
import com.sylatia.revenue.ui.newpay.ToPayOrderListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerToPayOrderListComponent {
  private DaggerToPayOrderListComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Both fields start as null and are filled only by the setters below. build refuses to continue
  // while either one is still null.
  public static final class Builder {
    private ToPayOrderListModule toPayOrderListModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Returns this Builder so calls can be chained. Calling a setter twice keeps only the later
     * module.
     */
    public Builder toPayOrderListModule(ToPayOrderListModule toPayOrderListModule) {
      this.toPayOrderListModule = Preconditions.checkNotNull(toPayOrderListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is checked first, then the AppComponent. When both are missing, the
     * IllegalStateException names only ToPayOrderListModule.
     */
    public ToPayOrderListComponent build() {
      Preconditions.checkBuilderRequirement(toPayOrderListModule, ToPayOrderListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ToPayOrderListComponentImpl(toPayOrderListModule, appComponent);
    }
  }

  private static final class ToPayOrderListComponentImpl implements ToPayOrderListComponent {
    private final ToPayOrderListComponentImpl toPayOrderListComponentImpl = this;

    private Provider<ToPayOrderListContract.View> provideViewProvider;

    private Provider<ToPayOrderListPresenter> toPayOrderListPresenterProvider;

    private Provider<ToPayOrderListContract.Presenter> providePresenterProvider;

    private ToPayOrderListComponentImpl(ToPayOrderListModule toPayOrderListModuleParam,
        AppComponent appComponentParam) {
      initialize(toPayOrderListModuleParam, appComponentParam);

    }

    private void initialize(final ToPayOrderListModule toPayOrderListModuleParam,
        final AppComponent appComponentParam) {
      // DoubleCheck wraps each factory so its value is created once per component. This keeps the
      // view handed to the presenter identical to the one the module supplies elsewhere.
      this.provideViewProvider = DoubleCheck.provider(ToPayOrderListModule_ProvideViewFactory.create(toPayOrderListModuleParam));
      this.toPayOrderListPresenterProvider = DoubleCheck.provider(ToPayOrderListPresenter_Factory.create(provideViewProvider));
      // This provider depends on the presenter provider assigned just above it, so it has to be
      // built last.
      this.providePresenterProvider = DoubleCheck.provider(ToPayOrderListModule_ProvidePresenterFactory.create(toPayOrderListModuleParam, toPayOrderListPresenterProvider));
    }

    @Override
    public void inject(ToPayOrderListActivity payOrderListActivity) {
      injectToPayOrderListActivity(payOrderListActivity);
    }

    private ToPayOrderListActivity injectToPayOrderListActivity(ToPayOrderListActivity instance) {
      // Calling get here triggers creation of the view, the concrete presenter and the contract
      // presenter on the first injection only.
      MvpAppBaseSwipeRefreshActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
