/*
 * Supplies ProfitStatisticsActivity's injected members from ProfitStatisticsModule plus an
 * AppComponent instance, under activity scope; those fields keep their default values until inject
 * is called on the built component.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ProfitStatisticsModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.statistics.ProfitStatisticsActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ProfitStatisticsModule.class)
public interface ProfitStatisticsComponent {
    void inject(ProfitStatisticsActivity profitStatisticsActivity);
}
