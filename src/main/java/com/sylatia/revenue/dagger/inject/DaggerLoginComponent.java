/*
 * Builds the login component that gives LoginActivity its presenter. The builder must be given
 * both a LoginModule and an AppComponent before build(). initialize() then wires the module's view
 * into LoginPresenter and passes that presenter through the module's providePresenter as
 * LoginContract.Presenter. inject() reads the last provider and writes it into the activity's
 * presenter field through the base-activity members injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.LoginContract;
import com.sylatia.revenue.contract.presenter.LoginPresenter;
import com.sylatia.revenue.contract.presenter.LoginPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.LoginModule;
import com.sylatia.revenue.dagger.module.LoginModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.LoginModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.user.LoginActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerLoginComponent {
  private DaggerLoginComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull fails immediately on a null argument, before build() runs.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LoginComponent build() {
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      // Both setters are required; omitting either makes build() throw IllegalStateException
      // naming the missing type.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LoginComponentImpl(loginModule, appComponent);
    }
  }

  private static final class LoginComponentImpl implements LoginComponent {
    private final LoginComponentImpl loginComponentImpl = this;

    private Provider<LoginContract.View> provideViewProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private Provider<LoginContract.Presenter> providePresenterProvider;

    private LoginComponentImpl(LoginModule loginModuleParam, AppComponent appComponentParam) {
      initialize(loginModuleParam, appComponentParam);
    }

    private void initialize(final LoginModule loginModuleParam, final AppComponent appComponentParam) {
      // Each provider is cached by DoubleCheck, so one component creates one LoginPresenter, and
      // the view it receives is always the one stored in the module.
      this.provideViewProvider = DoubleCheck.provider(LoginModule_ProvideViewFactory.create(loginModuleParam));
      this.loginPresenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider = DoubleCheck.provider(LoginModule_ProvidePresenterFactory.create(loginModuleParam, loginPresenterProvider));
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // Returns the same instance it received; inject() ignores the return value.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
