/*
 * Factory that obtains AppContext from an AppModule by calling provideAppContext and rejecting a
 * null result; it holds no instance itself.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.AppContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppContextFactory implements Factory<AppContext> {
  private final AppModule module;

  public AppModule_ProvideAppContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppContext get() {
    return provideAppContext(module);
  }

  public static AppModule_ProvideAppContextFactory create(AppModule module) {
    return new AppModule_ProvideAppContextFactory(module);
  }

  /**
   * Both failures surface here: ClassCastException from the module's cast, or NullPointerException
   * if the stored Application is null, since casting null yields null.
   */
  public static AppContext provideAppContext(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}
