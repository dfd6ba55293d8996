/*
 * Wires ReceiverStatisticsModule and an AppComponent instance into one activity-scoped graph that
 * inject uses to populate ReceiverStatisticsActivity; any scoped binding in the module has to
 * carry this same activity scope.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ReceiverStatisticsModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.huikuan.ReceiverStatisticsActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ReceiverStatisticsModule.class)
public interface ReceiverStatisticsComponent {
    void inject(ReceiverStatisticsActivity receiverStatisticsActivity);
}
