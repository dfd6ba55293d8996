/*
 * Declares a fragment-scoped Dagger component built from MineFragmentModule, whose single method
 * fills MineFragment's injectable members.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.module.MineFragmentModule;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.ui.fragment.MineFragment;

import dagger.Component;

@FragmentScope
@Component(
  modules = {MineFragmentModule.class}
)
public interface MineFragmentComponent {
  void inject(MineFragment mineFragment);
}
