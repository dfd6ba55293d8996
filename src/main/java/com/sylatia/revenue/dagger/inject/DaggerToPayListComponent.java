/*
 * Supplies ToPayOrderListFragment with its presenter. Unlike the other builders here, this Builder
 * needs only a ToPayListModule. Construction chains three create-once providers: the module's
 * view, a ToPayListPresenter built on that view, and the contract presenter the module returns for
 * it. inject reads the last of these and assigns it to the fragment.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.ToPayListContract;
import com.sylatia.revenue.contract.presenter.ToPayListPresenter;
import com.sylatia.revenue.contract.presenter.ToPayListPresenter_Factory;
import com.sylatia.revenue.dagger.module.ToPayListModule;
import com.sylatia.revenue.dagger.module.ToPayListModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.ToPayListModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshFragment_MembersInjector;
import com.sylatia.revenue.ui.newpay.ToPayOrderListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerToPayListComponent {
  private DaggerToPayListComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ToPayListModule toPayListModule;

    private Builder() {
    }

    public Builder toPayListModule(ToPayListModule toPayListModule) {
      this.toPayListModule = Preconditions.checkNotNull(toPayListModule);
      return this;
    }

    /**
     * Throws IllegalStateException if toPayListModule was never set. A null passed to the setter
     * has already failed there with NullPointerException.
     */
    public ToPayListComponent build() {
      Preconditions.checkBuilderRequirement(toPayListModule, ToPayListModule.class);
      return new ToPayListComponentImpl(toPayListModule);
    }
  }

  private static final class ToPayListComponentImpl implements ToPayListComponent {
    private final ToPayListComponentImpl toPayListComponentImpl = this;

    private Provider<ToPayListContract.View> provideViewProvider;

    private Provider<ToPayListPresenter> toPayListPresenterProvider;

    private Provider<ToPayListContract.Presenter> providePresenterProvider;

    private ToPayListComponentImpl(ToPayListModule toPayListModuleParam) {
      initialize(toPayListModuleParam);

    }

    private void initialize(final ToPayListModule toPayListModuleParam) {
      // Each assignment uses the provider set on the line before it, so these three lines must
      // keep this order.
      this.provideViewProvider = DoubleCheck.provider(ToPayListModule_ProvideViewFactory.create(toPayListModuleParam));
      this.toPayListPresenterProvider = DoubleCheck.provider(ToPayListPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider = DoubleCheck.provider(ToPayListModule_ProvidePresenterFactory.create(toPayListModuleParam, toPayListPresenterProvider));
    }

    @Override
    public void inject(ToPayOrderListFragment payOrderListFragment) {
      injectToPayOrderListFragment(payOrderListFragment);
    }

    private ToPayOrderListFragment injectToPayOrderListFragment(
        ToPayOrderListFragment instance) {
      // The first get builds the whole chain, view first. Later calls return the identical
      // presenter, even for a second fragment injected through this component.
      MvpAppBaseSwipeRefreshFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
