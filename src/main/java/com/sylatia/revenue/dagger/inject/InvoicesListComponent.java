/*
 * Declares the activity-scoped component that injects InvoicesListActivity, using
 * InvoicesListModule and AppComponent's bindings.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.InvoicesListModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.contracts.InvoicesListActivity;

import dagger.Component;

@Component(
  modules = InvoicesListModule.class,
  dependencies = AppComponent.class
)
@ActivityScope
public interface InvoicesListComponent {

    /**
     * Fills the given activity's injected members from this component's bindings.
     */
    void inject(InvoicesListActivity activity);
}
