/*
 * Activity-scoped component that requires an AppComponent as its dependency and uses
 * CyclicReportModule to inject members into a CyclicReportActivity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.CyclicReportModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.statistics.CyclicReportActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CyclicReportModule.class)
public interface CyclicReportComponent {
    void inject(CyclicReportActivity view);
}
