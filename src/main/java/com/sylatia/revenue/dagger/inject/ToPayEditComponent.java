/*
 * Injects EditToPrePayFeeActivity from an activity-scoped graph built out of ToPayEditModule and
 * an AppComponent instance; instances scoped there live as long as this component object.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ToPayEditModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.EditToPrePayFeeActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ToPayEditModule.class)
public interface ToPayEditComponent {
    void inject(EditToPrePayFeeActivity editFeeActivity);
}
