/*
 * Activity-scoped component that requires an AppComponent as its dependency and uses
 * CompanyCertificateModule to inject members into a CompanyCertificateActivity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.CompanyCertificateModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CompanyCertificateModule.class)
public interface CompanyCertificateComponent {
    void inject(CompanyCertificateActivity view);
}
