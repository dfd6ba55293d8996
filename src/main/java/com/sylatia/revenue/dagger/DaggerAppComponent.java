/*
 * Assembles the application-wide component: Builder takes an AppModule, build() refuses to proceed
 * without it, and AppComponentImpl serves application() from a DoubleCheck-wrapped factory.
 * Because of that wrapper, AppModule.provideApplication() is called on the first application()
 * request only, and every later call returns that same Application.
 */
package com.sylatia.revenue.dagger;

import android.app.Application;

import com.sylatia.revenue.dagger.module.AppModule;
import com.sylatia.revenue.dagger.module.AppModule_ProvideApplicationFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerAppComponent {
  private DaggerAppComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentImpl(appModule);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    private Provider<Application> provideApplicationProvider;

    private AppComponentImpl(AppModule appModuleParam) {
      initialize(appModuleParam);
    }

    private void initialize(final AppModule appModuleParam) {
      // DoubleCheck caches the first result under thread-safe locking; passing the bare factory
      // instead would ask the module again on each call.
      this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
    }

    @Override
    public Application application() {
      return provideApplicationProvider.get();
    }
  }
}
