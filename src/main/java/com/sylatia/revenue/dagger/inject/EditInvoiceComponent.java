/*
 * Declares the component that injects EditInvoiceActivity, combining EditInvoiceModule with what
 * AppComponent exposes, under activity scope.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.EditInvoiceModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.contracts.EditInvoiceActivity;

import dagger.Component;

@Component(
  modules = EditInvoiceModule.class,
  dependencies = AppComponent.class
)
@ActivityScope
public interface EditInvoiceComponent {

    /**
     * Assigns this component's bindings to the activity's injected members.
     */
    void inject(EditInvoiceActivity activity);
}
