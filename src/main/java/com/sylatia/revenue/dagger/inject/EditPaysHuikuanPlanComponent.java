/*
 * Declares the component for EditPayHuikuanPlanActivity, built from EditPaysHuikuanPlanModule and
 * AppComponent. ActivityScope bindings are shared within one component instance.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.EditPaysHuikuanPlanModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.EditPayHuikuanPlanActivity;

import dagger.Component;

@Component(
  modules = EditPaysHuikuanPlanModule.class,
  dependencies = AppComponent.class
)
@ActivityScope
public interface EditPaysHuikuanPlanComponent {

    /**
     * Fills the given activity's injected members from this component's bindings.
     */
    void inject(EditPayHuikuanPlanActivity activity);
}
