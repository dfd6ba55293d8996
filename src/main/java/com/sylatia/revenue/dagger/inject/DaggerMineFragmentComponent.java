/*
 * Builds the object graph that gives MineFragment a backup-data presenter. The view, the concrete
 * BackUpDataPresenter and the contract-typed presenter are chained providers, and each is cached
 * per component by DoubleCheck. A MineFragmentModule must be passed to the Builder before build,
 * and inject then assigns the presenter to the fragment.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.BackUpDataContract;
import com.sylatia.revenue.contract.presenter.BackUpDataPresenter;
import com.sylatia.revenue.contract.presenter.BackUpDataPresenter_Factory;
import com.sylatia.revenue.dagger.module.MineFragmentModule;
import com.sylatia.revenue.dagger.module.MineFragmentModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.MineFragmentModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment_MembersInjector;
import com.sylatia.revenue.ui.fragment.MineFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineFragmentComponent implements MineFragmentComponent {
  private Provider<BackUpDataContract.View> provideViewProvider;

  private Provider<BackUpDataPresenter> backUpDataPresenterProvider;

  private Provider<BackUpDataContract.Presenter> providePresenterProvider;

  private DaggerMineFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each provider below takes the one above it as input, so these three assignments must stay in
    // this order.
    this.provideViewProvider =
        DoubleCheck.provider(MineFragmentModule_ProvideViewFactory.create(builder.mineFragmentModule));

    this.backUpDataPresenterProvider =
        DoubleCheck.provider(BackUpDataPresenter_Factory.create(provideViewProvider));

    // The module's provider method maps the concrete BackUpDataPresenter to the contract presenter
    // type the fragment holds.
    this.providePresenterProvider =
        DoubleCheck.provider(
            MineFragmentModule_ProvidePresenterFactory.create(
                builder.mineFragmentModule, backUpDataPresenterProvider));
  }

  @Override
  public void inject(MineFragment mineFragment) {
    injectMineFragment(mineFragment);
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    // Because the provider is cached, repeated inject calls on one component hand out a single
    // presenter instance.
    MvpAppBaseFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MineFragmentModule mineFragmentModule;

    private Builder() {}

    public MineFragmentComponent build() {
      // Without the module, the view and presenter factories would have nothing to read from.
      if (mineFragmentModule == null) {
        throw new IllegalStateException(
            MineFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineFragmentComponent(this);
    }

    public Builder mineFragmentModule(MineFragmentModule mineFragmentModule) {
      // A null argument throws at once, so a successful call always leaves the builder with a
      // module.
      this.mineFragmentModule = Preconditions.checkNotNull(mineFragmentModule);
      return this;
    }
  }
}
