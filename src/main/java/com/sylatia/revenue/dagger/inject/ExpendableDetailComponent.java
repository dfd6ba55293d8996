/*
 * Declares the activity-scoped component that injects PreviewExpendableDetailActivity, using
 * ExpendableDetailModule together with AppComponent's exposed bindings.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ExpendableDetailModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.payable.detail.PreviewExpendableDetailActivity;

import dagger.Component;

@Component(
  modules = ExpendableDetailModule.class,
  dependencies = AppComponent.class
)
@ActivityScope
public interface ExpendableDetailComponent {

    /**
     * Fills the given activity's injected members from this component's bindings.
     */
    void inject(PreviewExpendableDetailActivity activity);
}
