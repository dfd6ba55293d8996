/*
 * Declares the activity-scoped component that injects PayListActivity from PayListModule and
 * AppComponent.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.PayListModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.PayListActivity;

import dagger.Component;

@Component(
  modules = PayListModule.class,
  dependencies = AppComponent.class
)
@ActivityScope
public interface PayListComponent {

    /**
     * Fills the given activity's injected members from this component's bindings.
     */
    void inject(PayListActivity activity);
}
