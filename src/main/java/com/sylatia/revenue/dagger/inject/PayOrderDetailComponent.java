/*
 * Declares the activity-scoped component for PayOrderDetailActivity, combining
 * PayOrderDetailModule with bindings exposed by AppComponent.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.PayOrderDetailModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.pay.PayOrderDetailActivity;

import dagger.Component;

@Component(
  modules = PayOrderDetailModule.class,
  dependencies = AppComponent.class
)
@ActivityScope
public interface PayOrderDetailComponent {

    /**
     * Fills the given activity's injected members from this component's bindings.
     */
    void inject(PayOrderDetailActivity activity);
}
