/*
 * Fragment-scoped component with no parent component. It is built only from AddEditContractModule
 * and injects an EditContractFragment.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.module.AddEditContractModule;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.ui.contracts.EditContractFragment;

import dagger.Component;

@FragmentScope
@Component(modules = AddEditContractModule.class)
public interface AddEditContractComponent {
    void inject(EditContractFragment view);
}
