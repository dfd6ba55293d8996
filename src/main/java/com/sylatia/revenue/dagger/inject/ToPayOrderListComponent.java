/*
 * Activity-scoped Dagger component joining ToPayOrderListModule to an AppComponent dependency so
 * that inject can populate ToPayOrderListActivity; each new component gives new scoped instances.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ToPayOrderListModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.ToPayOrderListActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ToPayOrderListModule.class)
public interface ToPayOrderListComponent {
    void inject(ToPayOrderListActivity toPayOrderListActivity);
}
