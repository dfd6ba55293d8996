/*
 * Activity-scoped component that requires an AppComponent as its dependency and uses
 * CapitalFlowRecordModule to inject members into a CapitalFlowRecordActivity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.CapitalFlowRecordModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.pay.CapitalFlowRecordActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CapitalFlowRecordModule.class)
public interface CapitalFlowRecordComponent {
    void inject(CapitalFlowRecordActivity view);
}
