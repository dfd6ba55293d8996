/*
 * Assembles the forgot-password activity's presenter from a ForgetPwdModule, with an AppComponent
 * that build() also requires. builder() hands out the only way to reach the private Builder, whose
 * setters reject null and whose build() creates the implementation. The implementation links the
 * view, the concrete presenter and the contract presenter as cached providers during construction.
 * Its inject method then places the contract presenter on the activity through the base-class
 * members injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.ForgetPwdContract;
import com.sylatia.revenue.contract.presenter.ForgetPwdPresenter;
import com.sylatia.revenue.contract.presenter.ForgetPwdPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ForgetPwdModule;
import com.sylatia.revenue.dagger.module.ForgetPwdModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.ForgetPwdModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.user.ForgetPwdActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerForgetPwdComponent {
  private DaggerForgetPwdComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Construction runs initialize immediately, so the providers are ready before any call to
   * inject.
   */
  private static final class ForgetPwdComponentImpl implements ForgetPwdComponent {
    private Provider<ForgetPwdContract.View> provideViewProvider;

    private Provider<ForgetPwdPresenter> forgetPwdPresenterProvider;

    private Provider<ForgetPwdContract.Presenter> providePresenterProvider;

    private final ForgetPwdComponentImpl forgetPwdComponentImpl = this;

    private ForgetPwdComponentImpl(ForgetPwdModule forgetPwdModule, AppComponent appComponent) {
      initialize(forgetPwdModule, appComponent);
    }

    private void initialize(final ForgetPwdModule forgetPwdModule, final AppComponent appComponent) {

      // DoubleCheck makes the module's view method run at most once per component, and later
      // requests get the stored view.
      this.provideViewProvider =
          DoubleCheck.provider(ForgetPwdModule_ProvideViewFactory.create(forgetPwdModule));

      // This line receives the view provider from the line above, so the concrete presenter is
      // built on top of that cached view.
      this.forgetPwdPresenterProvider = DoubleCheck.provider(ForgetPwdPresenter_Factory.create(provideViewProvider));

      // The module's presenter factory takes the concrete presenter provider, so it needs the
      // field assigned just before it.
      this.providePresenterProvider =
          DoubleCheck.provider(ForgetPwdModule_ProvidePresenterFactory.create(forgetPwdModule, forgetPwdPresenterProvider));
    }

    @Override
    public void inject(ForgetPwdActivity activity) {
      injectForgetPwdActivity(activity);
    }

    private ForgetPwdActivity injectForgetPwdActivity(ForgetPwdActivity instance) {
      // Calling inject on two activities from one component gives both the same cached presenter.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  public static final class Builder {
    private ForgetPwdModule forgetPwdModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null module throws a NullPointerException here rather than waiting for build(), and a
     * second call replaces the first module.
     */
    public Builder forgetPwdModule(ForgetPwdModule forgetPwdModule) {
      this.forgetPwdModule = Preconditions.checkNotNull(forgetPwdModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs must have been set, and the module is checked before the app component, so the
     * exception names whichever check fails first.
     */
    public ForgetPwdComponent build() {
      if (forgetPwdModule == null) {
        throw new IllegalStateException(ForgetPwdModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ForgetPwdComponentImpl(forgetPwdModule, appComponent);
    }
  }
}
