/*
 * Activity-scoped component that requires an AppComponent as its dependency and uses
 * ContractDetailModule to inject members into a ContractDetailActivity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ContractDetailModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ContractDetailModule.class)
public interface ContractDetailComponent {
    void inject(ContractDetailActivity view);
}
