/*
 * Declares the activity-scoped component for ExportActivity, built from ExportModule and the
 * AppComponent it depends on.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ExportModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.user.ExportActivity;

import dagger.Component;

@Component(
  modules = ExportModule.class,
  dependencies = AppComponent.class
)
@ActivityScope
public interface ExportComponent {

    /**
     * Fills the given activity's injected members from this component's bindings.
     */
    void inject(ExportActivity activity);
}
