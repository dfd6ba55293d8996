package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.AddEditPayContract;
import com.sylatia.revenue.contract.presenter.EditPayPresenter;
import com.sylatia.revenue.contract.presenter.EditPayPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.AddEditPayModule;
import com.sylatia.revenue.dagger.module.AddEditPayModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.AddEditPayModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.newpay.EditPayActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds an AddEditPayComponent. A builder collects the AddEditPayModule and the AppComponent, and
 * build requires both. The implementation chains three cached providers (view, EditPayPresenter,
 * pay presenter) to give an EditPayActivity its presenter. Use builder(), set both inputs, then
 * build, then inject.
 */
public final class DaggerAddEditPayComponent {
  private DaggerAddEditPayComponent() {}

  /**
   * Each call returns a fresh builder, and each component built from it keeps its own cached view
   * and presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AddEditPayModule addEditPayModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once instead of deferring the failure to build.
     */
    public Builder addEditPayModule(AddEditPayModule addEditPayModule) {
      this.addEditPayModule = Preconditions.checkNotNull(addEditPayModule);
      return this;
    }

    /**
     * Also rejects null immediately. The AppComponent is a required dependency of this component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails if either setter was skipped. The module is checked first, so when both are missing
     * the error names AddEditPayModule.
     */
    public AddEditPayComponent build() {
      Preconditions.checkBuilderRequirement(addEditPayModule, AddEditPayModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AddEditPayComponentImpl(addEditPayModule, appComponent);
    }
  }

  private static final class AddEditPayComponentImpl implements AddEditPayComponent {
    private final AddEditPayComponentImpl addEditPayComponentImpl = this;

    private Provider<AddEditPayContract.View> provideViewProvider;

    private Provider<EditPayPresenter> editPayPresenterProvider;

    private Provider<AddEditPayContract.Presenter> providePresenterProvider;

    private AddEditPayComponentImpl(AddEditPayModule addEditPayModule, AppComponent appComponent) {

      initialize(addEditPayModule, appComponent);
    }

    /**
     * Order matters: EditPayPresenter_Factory takes the view provider, and the module's presenter
     * factory takes the EditPayPresenter provider, so each must exist before the next is created.
     * DoubleCheck caches the first value, so one component yields a single view and a single
     * presenter.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AddEditPayModule addEditPayModule, final AppComponent appComponent) {
      this.provideViewProvider = DoubleCheck.provider(AddEditPayModule_ProvideViewFactory.create(addEditPayModule));
      this.editPayPresenterProvider = DoubleCheck.provider(EditPayPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider = DoubleCheck.provider(AddEditPayModule_ProvidePresenterFactory.create(addEditPayModule, editPayPresenterProvider));
    }

    @Override
    public void inject(EditPayActivity view) {
      injectEditPayActivity(view);
    }

    /**
     * Sets the activity's mPresenter from the cached provider. Repeated injections through one
     * component share the same presenter.
     */
    private EditPayActivity injectEditPayActivity(EditPayActivity instance) {
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
