/*
 * Connects UserInfoActivity to its presenter. The Builder gathers a UserEditModule and an
 * AppComponent, checks both, and creates UserEditComponentImpl. Inside, initialize sets up three
 * create-once providers, each depending on the one before: the module's view, a UserEditPresenter
 * holding that view, and the contract presenter the module builds from it. inject reads the
 * contract presenter and places it on the activity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.UserEditContract;
import com.sylatia.revenue.contract.presenter.UserEditPresenter;
import com.sylatia.revenue.contract.presenter.UserEditPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.UserEditModule;
import com.sylatia.revenue.dagger.module.UserEditModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.UserEditModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.user.UserInfoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerUserEditComponent {
  private DaggerUserEditComponent() {
  }

  // Every call yields an independent Builder. Reusing one Builder to call build twice yields two
  // components with separate providers.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserEditModule userEditModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module throws NullPointerException immediately instead of surfacing later inside
     * build.
     */
    public Builder userEditModule(UserEditModule userEditModule) {
      this.userEditModule = Preconditions.checkNotNull(userEditModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * If either setter was skipped, build throws IllegalStateException before any provider is
     * created.
     */
    public UserEditComponent build() {
      Preconditions.checkBuilderRequirement(userEditModule, UserEditModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new UserEditComponentImpl(userEditModule, appComponent);
    }
  }

  private static final class UserEditComponentImpl implements UserEditComponent {
    private final UserEditComponentImpl userEditComponentImpl = this;

    private Provider<UserEditContract.View> provideViewProvider;

    private Provider<UserEditPresenter> userEditPresenterProvider;

    private Provider<UserEditContract.Presenter> providePresenterProvider;

    private UserEditComponentImpl(UserEditModule userEditModuleParam,
        AppComponent appComponentParam) {
      initialize(userEditModuleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final UserEditModule userEditModuleParam,
        final AppComponent appComponentParam) {
      // These three assignments must keep this order, because each factory receives the provider
      // field written just before it. Otherwise it would capture null.
      this.provideViewProvider = DoubleCheck.provider(UserEditModule_ProvideViewFactory.create(userEditModuleParam));
      this.userEditPresenterProvider = DoubleCheck.provider(UserEditPresenter_Factory.create(provideViewProvider));
      // DoubleCheck memoizes the contract presenter, so one component hands out a single instance
      // however often inject runs.
      this.providePresenterProvider = DoubleCheck.provider(UserEditModule_ProvidePresenterFactory.create(userEditModuleParam, userEditPresenterProvider));
    }

    @Override
    public void inject(UserInfoActivity userInfoActivity) {
      injectUserInfoActivity(userInfoActivity);
    }

    private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
      // The first get creates the view, then the concrete presenter, then the contract presenter.
      // Later calls return the cached one.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
