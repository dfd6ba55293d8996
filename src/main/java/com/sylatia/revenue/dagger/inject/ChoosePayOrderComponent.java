/*
 * Activity-scoped component that requires an AppComponent as its dependency and uses
 * ChoosePayOrderModule to inject members into a ChoosePayOrderActivity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ChoosePayOrderModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.pay.ChoosePayOrderActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ChoosePayOrderModule.class)
public interface ChoosePayOrderComponent {
    void inject(ChoosePayOrderActivity view);
}
