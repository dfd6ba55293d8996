/*
 * Activity-scoped component that requires an AppComponent dependency and uses AddEditPayModule to
 * inject members into an EditPayActivity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.AddEditPayModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.EditPayActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = AddEditPayModule.class)
public interface AddEditPayComponent {
    void inject(EditPayActivity view);
}
