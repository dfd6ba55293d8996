/*
 * Dagger factory that returns the view stored in a LoginModule; DaggerLoginComponent wraps it in
 * DoubleCheck and feeds it to LoginPresenter_Factory.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginModule_ProvideViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    return provideView(module);
  }

  public static LoginModule_ProvideViewFactory create(LoginModule module) {
    return new LoginModule_ProvideViewFactory(module);
  }

  public static LoginContract.View provideView(LoginModule instance) {
    // If the module was constructed with a null view, this throws NullPointerException instead of
    // passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
