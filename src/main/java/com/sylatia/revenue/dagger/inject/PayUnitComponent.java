/*
 * Dagger component for PayListUnitActivity under activity scope; PayUnitModule bindings combine
 * with those an AppComponent instance exposes, and inject writes them into the activity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.PayUnitModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.pay.PayListUnitActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = PayUnitModule.class)
public interface PayUnitComponent {
    void inject(PayListUnitActivity payListUnitActivity);
}
