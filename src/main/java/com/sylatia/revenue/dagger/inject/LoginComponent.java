/*
 * Declares the activity-scoped component for LoginActivity, built from LoginModule and the
 * AppComponent dependency.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.LoginModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.user.LoginActivity;

import dagger.Component;

@Component(
  modules = LoginModule.class,
  dependencies = AppComponent.class
)
@ActivityScope
public interface LoginComponent {

    /**
     * Fills the given activity's injected members from this component's bindings.
     */
    void inject(LoginActivity activity);
}
