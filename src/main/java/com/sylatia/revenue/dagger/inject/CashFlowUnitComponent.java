/*
 * Activity-scoped component that requires an AppComponent dependency and uses CashFlowModule to
 * inject members into a CashFlowListUnitActivity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.CashFlowModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.pay.CashFlowListUnitActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CashFlowModule.class)
public interface CashFlowUnitComponent {
    void inject(CashFlowListUnitActivity view);
}
