/*
 * Declares a fragment-scoped component for ReceiveMainFragment. It has no AppComponent dependency,
 * so HomeFragmentModule alone must supply every binding.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.module.HomeFragmentModule;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.ui.fragment.ReceiveMainFragment;

import dagger.Component;

@FragmentScope
@Component(modules = HomeFragmentModule.class)
public interface HomeFragmentComponent {

    /**
     * Fills the fragment's injected members.
     */
    void inject(ReceiveMainFragment fragment);
}
