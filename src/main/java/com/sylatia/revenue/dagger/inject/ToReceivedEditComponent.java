/*
 * Dagger component under activity scope for EditToReceivedFeeActivity, resolving its injected
 * members from ToReceivedEditModule and the bindings exposed by a required AppComponent instance.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ToReceivedEditModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.contracts.EditToReceivedFeeActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ToReceivedEditModule.class)
public interface ToReceivedEditComponent {
    void inject(EditToReceivedFeeActivity editFeeActivity);
}
