/*
 * Provides the payment-list selection screen with a presenter through a small object graph. The
 * static builder() gives a Builder that must receive a ChoosePayListModule and an AppComponent
 * before build(). The resulting component chains three cached providers: a view provider, a
 * presenter provider fed by it, and a contract-presenter provider fed by both the module and that
 * presenter. inject() fetches the end of that chain for the activity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.ChoosePayListContract;
import com.sylatia.revenue.contract.presenter.ChoosePayListPresenter;
import com.sylatia.revenue.contract.presenter.ChoosePayListPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ChoosePayListModule;
import com.sylatia.revenue.dagger.module.ChoosePayListModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.ChoosePayListModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity_MembersInjector;
import com.sylatia.revenue.ui.newpay.ChoosePayListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerChoosePayListComponent {
  private DaggerChoosePayListComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ChoosePayListModule choosePayListModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder choosePayListModule(ChoosePayListModule choosePayListModule) {
      // Rejects null with a NullPointerException; calling this setter again simply replaces the
      // stored module.
      this.choosePayListModule = Preconditions.checkNotNull(choosePayListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ChoosePayListComponent build() {
      // Fails with IllegalStateException, naming the class, when either input is still null.
      Preconditions.checkBuilderRequirement(choosePayListModule, ChoosePayListModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ChoosePayListComponentImpl(choosePayListModule, appComponent);
    }
  }

  private static final class ChoosePayListComponentImpl implements ChoosePayListComponent {
    private final ChoosePayListComponentImpl choosePayListComponentImpl = this;

    /**
     * Cached by DoubleCheck: the first get() computes the value and later calls return the
     * identical object.
     */
    private Provider<ChoosePayListContract.View> provideViewProvider;

    private Provider<ChoosePayListPresenter> choosePayListPresenterProvider;

    private Provider<ChoosePayListContract.Presenter> providePresenterProvider;

    private ChoosePayListComponentImpl(ChoosePayListModule choosePayListModule, AppComponent appComponent) {

      initialize(choosePayListModule, appComponent);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChoosePayListModule choosePayListModule,
        final AppComponent appComponent) {
      // The three assignments run strictly top to bottom because each factory keeps a reference to
      // the provider created just before it.
      this.provideViewProvider = DoubleCheck.provider(ChoosePayListModule_ProvideViewFactory.create(choosePayListModule));
      this.choosePayListPresenterProvider = DoubleCheck.provider(ChoosePayListPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider = DoubleCheck.provider(ChoosePayListModule_ProvidePresenterFactory.create(choosePayListModule, choosePayListPresenterProvider));
    }

    @Override
    public void inject(ChoosePayListActivity activity) {
      injectChoosePayListActivity(activity);
    }

    private ChoosePayListActivity injectChoosePayListActivity(ChoosePayListActivity instance) {
      // Resolving the presenter here creates the view and the concrete presenter on first use;
      // later injections from this component reuse all three.
      MvpAppBaseSwipeRefreshActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
