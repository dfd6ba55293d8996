/*
 * Declares a fragment-scoped Dagger component built from MainFragmentModule, whose single method
 * fills MainFragment's injectable members.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.dagger.module.MainFragmentModule;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.ui.fragment.MainFragment;

import dagger.Component;

@FragmentScope
@Component(
  modules = {MainFragmentModule.class}
)
public interface MainFragmentComponent {
  void inject(MainFragment mainFragment);
}
