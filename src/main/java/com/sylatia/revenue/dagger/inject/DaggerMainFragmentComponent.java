/*
 * Builds the object graph that gives MainFragment its presenter. The view, the concrete
 * MainFragmentPresenter and the contract-typed presenter are chained providers, and each is
 * wrapped so it yields one instance per component. The Builder must receive a MainFragmentModule
 * before build, and inject then sets the fragment's presenter field.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.MainFragmentContract;
import com.sylatia.revenue.contract.presenter.MainFragmentPresenter;
import com.sylatia.revenue.contract.presenter.MainFragmentPresenter_Factory;
import com.sylatia.revenue.dagger.module.MainFragmentModule;
import com.sylatia.revenue.dagger.module.MainFragmentModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.MainFragmentModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment_MembersInjector;
import com.sylatia.revenue.ui.fragment.MainFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainFragmentComponent implements MainFragmentComponent {
  private Provider<MainFragmentContract.View> provideViewProvider;

  private Provider<MainFragmentPresenter> mainFragmentPresenterProvider;

  private Provider<MainFragmentContract.Presenter> providePresenterProvider;

  private DaggerMainFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Order matters: each provider is created from the one assigned above it, so reordering these
    // lines would pass a still-null field into a factory.
    this.provideViewProvider =
        DoubleCheck.provider(MainFragmentModule_ProvideViewFactory.create(builder.mainFragmentModule));

    this.mainFragmentPresenterProvider =
        DoubleCheck.provider(MainFragmentPresenter_Factory.create(provideViewProvider));

    // The module decides which contract presenter to expose, given the concrete presenter
    // provider.
    this.providePresenterProvider =
        DoubleCheck.provider(
            MainFragmentModule_ProvidePresenterFactory.create(
                builder.mainFragmentModule, mainFragmentPresenterProvider));
  }

  @Override
  public void inject(MainFragment mainFragment) {
    injectMainFragment(mainFragment);
  }

  private MainFragment injectMainFragment(MainFragment instance) {
    // The presenter comes from a DoubleCheck provider, so every fragment injected by one component
    // instance receives the same presenter.
    MvpAppBaseFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MainFragmentModule mainFragmentModule;

    private Builder() {}

    public MainFragmentComponent build() {
      // Fails here instead of letting initialize build factories from a null module.
      if (mainFragmentModule == null) {
        throw new IllegalStateException(
            MainFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainFragmentComponent(this);
    }

    public Builder mainFragmentModule(MainFragmentModule mainFragmentModule) {
      // Preconditions.checkNotNull throws on null, so build's check catches only a module that was
      // never set.
      this.mainFragmentModule = Preconditions.checkNotNull(mainFragmentModule);
      return this;
    }
  }
}
