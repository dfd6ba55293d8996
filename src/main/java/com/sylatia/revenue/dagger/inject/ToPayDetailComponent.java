/*
 * Declares an activity-scoped Dagger component that depends on AppComponent and uses
 * ToPayDetailModule, so its builder needs both before injecting ToPayDetailActivity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ToPayDetailModule;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.ui.newpay.ToPayDetailActivity;

import dagger.Component;

@ActivityScope
@Component(
  dependencies = AppComponent.class,
  modules = {ToPayDetailModule.class}
)
public interface ToPayDetailComponent {
  void inject(ToPayDetailActivity activity);
}
