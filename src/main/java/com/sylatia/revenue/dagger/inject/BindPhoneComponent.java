/*
 * Activity-scoped component that requires an AppComponent dependency and uses BindPhoneModule to
 * inject members into a BindPhoneActivity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.BindPhoneModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.user.BindPhoneActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = BindPhoneModule.class)
public interface BindPhoneComponent {
    void inject(BindPhoneActivity view);
}
