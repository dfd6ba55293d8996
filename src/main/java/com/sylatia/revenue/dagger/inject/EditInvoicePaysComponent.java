/*
 * Declares the activity-scoped component for EditInvoicePaysActivity. Its bindings come from
 * EditInvoicePaysModule and from AppComponent.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.EditInvoicePaysModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.EditInvoicePaysActivity;

import dagger.Component;

@Component(
  modules = EditInvoicePaysModule.class,
  dependencies = AppComponent.class
)
@ActivityScope
public interface EditInvoicePaysComponent {

    /**
     * Populates the given activity's injected members from this component's bindings.
     */
    void inject(EditInvoicePaysActivity activity);
}
