/*
 * Declares the component that injects PactDetailActivity, drawing bindings from PactDetailModule
 * and AppComponent, with activity scope.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.PactDetailModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;

import dagger.Component;

@Component(
  modules = PactDetailModule.class,
  dependencies = AppComponent.class
)
@ActivityScope
public interface PactDetailComponent {

    /**
     * Fills the given activity's injected members from this component's bindings.
     */
    void inject(PactDetailActivity activity);
}
