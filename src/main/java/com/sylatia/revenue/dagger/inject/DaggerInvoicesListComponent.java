/*
 * Wires the invoices-list activity to its presenter. A Builder gathers an InvoicesListModule and
 * an AppComponent, and build() refuses to continue unless both are present. build() then creates
 * the private implementation, which sets up three cached providers at construction. inject fetches
 * the contract presenter and assigns it through the swipe-refresh base activity's members
 * injector, not the plain activity one used by non-list screens.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.InvoicesListContract;
import com.sylatia.revenue.contract.presenter.InvoicesListPresenter;
import com.sylatia.revenue.contract.presenter.InvoicesListPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.InvoicesListModule;
import com.sylatia.revenue.dagger.module.InvoicesListModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.InvoicesListModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity_MembersInjector;
import com.sylatia.revenue.ui.contracts.InvoicesListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerInvoicesListComponent {
  private DaggerInvoicesListComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each instance owns separate cached objects, so two components built from one builder give
   * different presenters even though they share the module.
   */
  private static final class InvoicesListComponentImpl implements InvoicesListComponent {
    private Provider<InvoicesListContract.View> provideViewProvider;

    private Provider<InvoicesListPresenter> invoicesListPresenterProvider;

    private Provider<InvoicesListContract.Presenter> providePresenterProvider;

    private final InvoicesListComponentImpl invoicesListComponentImpl = this;

    private InvoicesListComponentImpl(InvoicesListModule invoicesListModule, AppComponent appComponent) {
      initialize(invoicesListModule, appComponent);
    }

    private void initialize(final InvoicesListModule invoicesListModule, final AppComponent appComponent) {

      // This provider must exist before the presenter factory below, because that factory is given
      // it directly.
      this.provideViewProvider =
          DoubleCheck.provider(InvoicesListModule_ProvideViewFactory.create(invoicesListModule));

      // The concrete presenter is created from the cached view, so each component yields one
      // presenter bound to one view.
      this.invoicesListPresenterProvider = DoubleCheck.provider(InvoicesListPresenter_Factory.create(provideViewProvider));

      // The module is given the concrete presenter provider, which is why this assignment has to
      // come last.
      this.providePresenterProvider =
          DoubleCheck.provider(InvoicesListModule_ProvidePresenterFactory.create(invoicesListModule, invoicesListPresenterProvider));
    }

    @Override
    public void inject(InvoicesListActivity activity) {
      injectInvoicesListActivity(activity);
    }

    private InvoicesListActivity injectInvoicesListActivity(InvoicesListActivity instance) {
      // The presenter goes in through the swipe-refresh base class's injector, matching the base
      // type this activity extends.
      MvpAppBaseSwipeRefreshActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  public static final class Builder {
    private InvoicesListModule invoicesListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null argument throws a NullPointerException at once, and repeated calls keep only the last
     * module.
     */
    public Builder invoicesListModule(InvoicesListModule invoicesListModule) {
      this.invoicesListModule = Preconditions.checkNotNull(invoicesListModule);
      return this;
    }

    /**
     * The null check here means the only way appComponent stays null at build time is that this
     * setter was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * For example, calling build() after setting only the module fails on the second check, with
     * the AppComponent canonical name in the message.
     */
    public InvoicesListComponent build() {
      if (invoicesListModule == null) {
        throw new IllegalStateException(InvoicesListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InvoicesListComponentImpl(invoicesListModule, appComponent);
    }
  }
}
