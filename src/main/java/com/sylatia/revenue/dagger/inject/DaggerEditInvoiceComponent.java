/*
 * Wires an EditInvoiceActivity to its presenter. A Builder gathers an EditInvoiceModule and an
 * AppComponent, build() verifies that both were set, and the private implementation is constructed
 * from them. Its initialize creates a cached chain: module view, then EditInvoicePresenter from
 * that view, then the module's EditInvoiceContract.Presenter from that presenter. inject() pulls
 * from the end of the chain and assigns the presenter through the MVP base activity's members
 * injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.EditInvoiceContract;
import com.sylatia.revenue.contract.presenter.EditInvoicePresenter;
import com.sylatia.revenue.contract.presenter.EditInvoicePresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.EditInvoiceModule;
import com.sylatia.revenue.dagger.module.EditInvoiceModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.EditInvoiceModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.contracts.EditInvoiceActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerEditInvoiceComponent {
  private DaggerEditInvoiceComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EditInvoiceModule editInvoiceModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder editInvoiceModule(EditInvoiceModule editInvoiceModule) {
      // Null is refused immediately with a NullPointerException; calling the setter again
      // overwrites the stored module.
      this.editInvoiceModule = Preconditions.checkNotNull(editInvoiceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public EditInvoiceComponent build() {
      // Checks the module first and then the AppComponent; whichever is unset causes an
      // IllegalStateException naming its class.
      Preconditions.checkBuilderRequirement(editInvoiceModule, EditInvoiceModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EditInvoiceComponentImpl(editInvoiceModule, appComponent);
    }
  }

  private static final class EditInvoiceComponentImpl implements EditInvoiceComponent {
    private final EditInvoiceComponentImpl editInvoiceComponentImpl = this;

    private Provider<EditInvoicePresenter> editInvoicePresenterProvider;

    private Provider<EditInvoiceContract.View> provideViewProvider;

    /**
     * This is the only provider read outside initialize; inject() depends on it being assigned.
     */
    private Provider<EditInvoiceContract.Presenter> providePresenterProvider;

    private EditInvoiceComponentImpl(
        EditInvoiceModule editInvoiceModuleParam, AppComponent appComponentParam) {
      initialize(editInvoiceModuleParam, appComponentParam);
    }

    private void initialize(
        final EditInvoiceModule editInvoiceModuleParam, final AppComponent appComponentParam) {
      // Steps run in dependency order. The presenter factory keeps the view provider it receives,
      // and the module's presenter factory keeps the presenter provider, so assigning them in any
      // other order would pass null references.
      this.provideViewProvider = DoubleCheck.provider(EditInvoiceModule_ProvideViewFactory.create(editInvoiceModuleParam));
      this.editInvoicePresenterProvider =
          DoubleCheck.provider(
              EditInvoicePresenter_Factory.create(provideViewProvider));
      // With DoubleCheck, repeated get() calls on this component return the first presenter
      // created, and the module method is not called again.
      this.providePresenterProvider =
          DoubleCheck.provider(
              EditInvoiceModule_ProvidePresenterFactory.create(
                  editInvoiceModuleParam, editInvoicePresenterProvider));
    }

    @Override
    public void inject(EditInvoiceActivity editInvoiceActivity) {
      injectEditInvoiceActivity(editInvoiceActivity);
    }

    private EditInvoiceActivity injectEditInvoiceActivity(EditInvoiceActivity instance) {
      // Injecting a second activity with the same component reuses the presenter, and with it the
      // view, created for the first.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
