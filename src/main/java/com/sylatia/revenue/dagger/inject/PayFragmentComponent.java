/*
 * Declares a fragment-scoped component for PayFragment. With no dependencies declared,
 * PayFragmentModule has to provide every binding.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.module.PayFragmentModule;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.ui.fragment.PayFragment;

import dagger.Component;

@FragmentScope
@Component(modules = PayFragmentModule.class)
public interface PayFragmentComponent {

    /**
     * Fills the fragment's injected members.
     */
    void inject(PayFragment fragment);
}
