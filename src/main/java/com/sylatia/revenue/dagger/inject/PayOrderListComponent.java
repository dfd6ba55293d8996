/*
 * Activity-scoped Dagger component built from PayOrderListModule together with an AppComponent
 * instance; calling inject fills the @Inject members of PayOrderListActivity from that graph.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.PayOrderListModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.PayOrderListActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = PayOrderListModule.class)
public interface PayOrderListComponent {
    void inject(PayOrderListActivity payOrderListActivity);
}
