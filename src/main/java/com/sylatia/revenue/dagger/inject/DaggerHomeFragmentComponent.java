/*
 * Builds the home-fragment component that injects a presenter into ReceiveMainFragment. The
 * builder must receive a HomeFragmentModule, and initialize() then chains three cached providers:
 * the view from the module, a HomePresenter built from that view, and the module's presenter
 * method that returns it as HomeContract.Presenter. inject() pulls the end of that chain and
 * stores it in the fragment's presenter field.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.HomeContract;
import com.sylatia.revenue.contract.presenter.HomePresenter;
import com.sylatia.revenue.contract.presenter.HomePresenter_Factory;
import com.sylatia.revenue.dagger.module.HomeFragmentModule;
import com.sylatia.revenue.dagger.module.HomeFragmentModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.HomeFragmentModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment_MembersInjector;
import com.sylatia.revenue.ui.fragment.ReceiveMainFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerHomeFragmentComponent {
  private DaggerHomeFragmentComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private HomeFragmentModule homeFragmentModule;

    private Builder() {}

    public Builder homeFragmentModule(HomeFragmentModule homeFragmentModule) {
      this.homeFragmentModule = Preconditions.checkNotNull(homeFragmentModule);
      return this;
    }

    public HomeFragmentComponent build() {
      // Throws IllegalStateException if homeFragmentModule(...) was never called, so no component
      // exists without a view to give the presenter.
      Preconditions.checkBuilderRequirement(homeFragmentModule, HomeFragmentModule.class);
      return new HomeFragmentComponentImpl(homeFragmentModule);
    }
  }

  private static final class HomeFragmentComponentImpl implements HomeFragmentComponent {
    private final HomeFragmentComponentImpl homeFragmentComponentImpl = this;

    private Provider<HomeContract.View> provideViewProvider;

    private Provider<HomePresenter> homePresenterProvider;

    private Provider<HomeContract.Presenter> providePresenterProvider;

    private HomeFragmentComponentImpl(HomeFragmentModule homeFragmentModuleParam) {
      initialize(homeFragmentModuleParam);
    }

    private void initialize(final HomeFragmentModule homeFragmentModuleParam) {
      // Order matters: each provider is built from the one above it, so moving a line before its
      // input would pass a null provider into the next factory.
      this.provideViewProvider = DoubleCheck.provider(HomeFragmentModule_ProvideViewFactory.create(homeFragmentModuleParam));
      this.homePresenterProvider = DoubleCheck.provider(HomePresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider = DoubleCheck.provider(HomeFragmentModule_ProvidePresenterFactory.create(homeFragmentModuleParam, homePresenterProvider));
    }

    @Override
    public void inject(ReceiveMainFragment fragment) {
      injectReceiveMainFragment(fragment);
    }

    private ReceiveMainFragment injectReceiveMainFragment(ReceiveMainFragment instance) {
      // Every provider is wrapped in DoubleCheck, so repeated inject calls on this component hand
      // out the same presenter instance.
      MvpAppBaseFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
