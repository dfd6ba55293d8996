/*
 * Fragment-scoped Dagger component with no parent dependency, so PayTypeModule and @Inject
 * constructors alone must supply whatever PayCategoryManageFragment has injected.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.module.PayTypeModule;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.ui.newpay.PayCategoryManageFragment;

import dagger.Component;

@FragmentScope
@Component(modules = PayTypeModule.class)
public interface PayTypeManageComponent {
    void inject(PayCategoryManageFragment payTypeManageFragment);
}
