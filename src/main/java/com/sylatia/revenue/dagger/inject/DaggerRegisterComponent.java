/*
 * Supplies RegisterActivity with a presenter built from a RegisterModule, with an AppComponent
 * also required. A Builder collects the two inputs, and build verifies both and constructs the
 * implementation. Its constructor runs initialize, which wires the view, RegisterPresenter and
 * Presenter-typed providers in that order, each cached. inject retrieves the presenter and passes
 * it to the activity base class's injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.RegisterContract;
import com.sylatia.revenue.contract.presenter.RegisterPresenter;
import com.sylatia.revenue.contract.presenter.RegisterPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.RegisterModule;
import com.sylatia.revenue.dagger.module.RegisterModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.RegisterModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.user.RegisterActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerRegisterComponent {
  private DaggerRegisterComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Starts with both fields null; build succeeds only after both setters have stored non-null
   * values.
   */
  public static final class Builder {
    private RegisterModule registerModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RegisterComponent build() {
      // Validation order: module first, then appComponent, so with neither set the exception names
      // RegisterModule.
      Preconditions.checkBuilderRequirement(registerModule, RegisterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RegisterComponentImpl(registerModule, appComponent);
    }
  }

  /**
   * Its provider fields are the component's only state, set once in initialize.
   */
  private static final class RegisterComponentImpl implements RegisterComponent {
    private final RegisterComponentImpl registerComponentImpl = this;

    private Provider<RegisterContract.View> provideViewProvider;

    private Provider<RegisterPresenter> registerPresenterProvider;

    private Provider<RegisterContract.Presenter> providePresenterProvider;

    private RegisterComponentImpl(RegisterModule registerModuleParam, AppComponent appComponentParam) {
      initialize(registerModuleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RegisterModule registerModuleParam,
        final AppComponent appComponentParam) {
      // Memoized view binding from the module; it must exist before the presenter provider below
      // is created.
      this.provideViewProvider = DoubleCheck.provider(RegisterModule_ProvideViewFactory.create(registerModuleParam));

      this.registerPresenterProvider = DoubleCheck.provider(RegisterPresenter_Factory.create(provideViewProvider));

      // Produces the RegisterContract.Presenter that inject uses, wrapping the concrete
      // RegisterPresenter provider through the module.
      this.providePresenterProvider = DoubleCheck.provider(RegisterModule_ProvidePresenterFactory.create(registerModuleParam, registerPresenterProvider));

    }

    @Override
    public void inject(RegisterActivity registerActivity) {
      injectRegisterActivity(registerActivity);

    }

    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      // Every inject on this component gives the same presenter, because DoubleCheck caches the
      // first get() result.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
