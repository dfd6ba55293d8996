/*
 * Declares the component that injects ForgetPwdActivity, with ForgetPwdModule bindings plus
 * AppComponent's, under activity scope.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ForgetPwdModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.user.ForgetPwdActivity;

import dagger.Component;

@Component(
  modules = ForgetPwdModule.class,
  dependencies = AppComponent.class
)
@ActivityScope
public interface ForgetPwdComponent {

    /**
     * Fills the given activity's injected members from this component's bindings.
     */
    void inject(ForgetPwdActivity activity);
}
