/*
 * Declares the activity-scoped component that injects EditHuikuanPlanActivity, using
 * EditHuikuanPlanModule and bindings exposed by AppComponent.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.EditHuikuanPlanModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;

import dagger.Component;

@Component(
  modules = EditHuikuanPlanModule.class,
  dependencies = AppComponent.class
)
@ActivityScope
public interface EditHuikuanPlanComponent {

    /**
     * Fills the given activity's injected members from this component's bindings.
     */
    void inject(EditHuikuanPlanActivity activity);
}
