/*
 * Fragment-scoped component with no parent component. It is built only from ContractListModule and
 * injects a ContractListFragment.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.module.ContractListModule;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.ui.fragment.ContractListFragment;

import dagger.Component;

@FragmentScope
@Component(modules = ContractListModule.class)
public interface ContractListComponent {
    void inject(ContractListFragment view);
}
