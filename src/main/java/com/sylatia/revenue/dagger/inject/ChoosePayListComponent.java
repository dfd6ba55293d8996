/*
 * Activity-scoped component that requires an AppComponent as its dependency and uses
 * ChoosePayListModule to inject members into a ChoosePayListActivity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ChoosePayListModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.ChoosePayListActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ChoosePayListModule.class)
public interface ChoosePayListComponent {
    void inject(ChoosePayListActivity view);
}
