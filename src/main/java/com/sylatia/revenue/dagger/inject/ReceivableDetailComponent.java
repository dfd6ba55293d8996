/*
 * Activity-scoped Dagger component that injects PreviewReceivableDetailActivity using
 * ReceivableDetailModule and an AppComponent dependency, which must be handed to the builder
 * before the component can be created.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ReceivableDetailModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.contracts.PreviewReceivableDetailActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ReceivableDetailModule.class)
public interface ReceivableDetailComponent {
    void inject(PreviewReceivableDetailActivity receivableDetailActivity);
}
