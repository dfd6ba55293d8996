/*
 * Fragment-scoped Dagger component with no AppComponent dependency, so ToPayListModule and @Inject
 * constructors alone back the injection of ToPayOrderListFragment.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.module.ToPayListModule;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.ui.newpay.ToPayOrderListFragment;

import dagger.Component;

@FragmentScope
@Component(modules = ToPayListModule.class)
public interface ToPayListComponent {
    void inject(ToPayOrderListFragment toPayOrderListFragment);
}
