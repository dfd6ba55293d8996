/*
 * Provides an EditInvoicePaysActivity with its presenter. The Builder requires an
 * EditInvoicePaysModule and an AppComponent, and build() fails fast if either was never supplied.
 * During construction, initialize builds three cached providers in dependency order: the module's
 * view, an EditInvoicePaysPresenter built on that view, and the module's
 * EditInvoicePaysContract.Presenter built on that presenter. inject() reads the last provider and
 * stores the value in the activity's presenter field.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.EditInvoicePaysContract;
import com.sylatia.revenue.contract.presenter.EditInvoicePaysPresenter;
import com.sylatia.revenue.contract.presenter.EditInvoicePaysPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.EditInvoicePaysModule;
import com.sylatia.revenue.dagger.module.EditInvoicePaysModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.EditInvoicePaysModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.newpay.EditInvoicePaysActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerEditInvoicePaysComponent {
  private DaggerEditInvoicePaysComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EditInvoicePaysModule editInvoicePaysModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder editInvoicePaysModule(EditInvoicePaysModule editInvoicePaysModule) {
      // Rejects null with a NullPointerException so that build() only ever checks for a setter
      // that was never called.
      this.editInvoicePaysModule = Preconditions.checkNotNull(editInvoicePaysModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public EditInvoicePaysComponent build() {
      // The module is checked first and the AppComponent second, so a builder with neither set
      // reports the module as missing.
      Preconditions.checkBuilderRequirement(editInvoicePaysModule, EditInvoicePaysModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EditInvoicePaysComponentImpl(editInvoicePaysModule, appComponent);
    }
  }

  private static final class EditInvoicePaysComponentImpl implements EditInvoicePaysComponent {
    private final EditInvoicePaysComponentImpl editInvoicePaysComponentImpl = this;

    /**
     * The concrete presenter provider, assigned between the view provider and the presenter
     * provider, because it needs the first and is needed by the second.
     */
    private Provider<EditInvoicePaysPresenter> editInvoicePaysPresenterProvider;

    private Provider<EditInvoicePaysContract.View> provideViewProvider;

    private Provider<EditInvoicePaysContract.Presenter> providePresenterProvider;

    private EditInvoicePaysComponentImpl(
        EditInvoicePaysModule editInvoicePaysModuleParam, AppComponent appComponentParam) {
      initialize(editInvoicePaysModuleParam, appComponentParam);
    }

    private void initialize(
        final EditInvoicePaysModule editInvoicePaysModuleParam,
        final AppComponent appComponentParam) {
      // DoubleCheck caches the module's view, so the presenter factory below always receives the
      // same view object from this component.
      this.provideViewProvider = DoubleCheck.provider(EditInvoicePaysModule_ProvideViewFactory.create(editInvoicePaysModuleParam));
      this.editInvoicePaysPresenterProvider =
          DoubleCheck.provider(
              EditInvoicePaysPresenter_Factory.create(provideViewProvider));
      // The module receives the concrete presenter's provider and returns the interface-typed
      // presenter. Since this provider is cached too, a second inject call does not run the module
      // method again.
      this.providePresenterProvider =
          DoubleCheck.provider(
              EditInvoicePaysModule_ProvidePresenterFactory.create(
                  editInvoicePaysModuleParam, editInvoicePaysPresenterProvider));
    }

    @Override
    public void inject(EditInvoicePaysActivity editInvoicePaysActivity) {
      injectEditInvoicePaysActivity(editInvoicePaysActivity);
    }

    private EditInvoicePaysActivity injectEditInvoicePaysActivity(
        EditInvoicePaysActivity instance) {
      // The presenter is resolved here, so the first inject call is what creates the view, the
      // concrete presenter and the exposed presenter, in that order.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
