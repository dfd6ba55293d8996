/*
 * Activity-scoped Dagger component that fills RecordExpendActivity's injected members, drawing on
 * RecordExpendModule and on whatever bindings the required AppComponent instance exposes.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.RecordExpendModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.RecordExpendActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = RecordExpendModule.class)
public interface RecordExpendComponent {
    void inject(RecordExpendActivity recordExpendActivity);
}
