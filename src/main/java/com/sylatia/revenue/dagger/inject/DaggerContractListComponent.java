/*
 * Builds the object graph that gives a ContractListFragment its presenter. The Builder collects a
 * ContractListModule, and build() checks that it was supplied before creating the private
 * implementation. That implementation's initialize chains three cached providers: the module's
 * view, then a ContractsListPresenter built from that view, then the module's presenter built from
 * that ContractsListPresenter. inject() takes the final presenter and stores it on the fragment
 * through the swipe-refresh base fragment's members injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.ContractsListContract;
import com.sylatia.revenue.contract.presenter.ContractsListPresenter;
import com.sylatia.revenue.contract.presenter.ContractsListPresenter_Factory;
import com.sylatia.revenue.dagger.module.ContractListModule;
import com.sylatia.revenue.dagger.module.ContractListModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.ContractListModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshFragment_MembersInjector;
import com.sylatia.revenue.ui.fragment.ContractListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerContractListComponent {
  private DaggerContractListComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ContractListModule contractListModule;

    private Builder() {}

    public Builder contractListModule(ContractListModule contractListModule) {
      // A null module fails here at once with a NullPointerException, not later inside build().
      this.contractListModule = Preconditions.checkNotNull(contractListModule);
      return this;
    }

    public ContractListComponent build() {
      // The module is the only required input; if contractListModule() was never called, this
      // throws IllegalStateException instead of creating a component with no module.
      Preconditions.checkBuilderRequirement(contractListModule, ContractListModule.class);
      return new ContractListComponentImpl(contractListModule);
    }
  }

  private static final class ContractListComponentImpl implements ContractListComponent {
    private final ContractListComponentImpl contractListComponentImpl = this;

    private Provider<ContractsListPresenter> contractsListPresenterProvider;

    private Provider<ContractsListContract.View> provideViewProvider;

    private Provider<ContractsListContract.Presenter> providePresenterProvider;

    private ContractListComponentImpl(ContractListModule contractListModule) {

      initialize(contractListModule);
    }

    private void initialize(final ContractListModule contractListModule) {
      // Order matters because each factory holds on to the provider object it is given: the view
      // provider must be assigned before the presenter factory reads it, and the presenter
      // provider before the module factory reads it, or a factory would capture null. DoubleCheck
      // keeps the first value it creates, so one component instance yields one view and one
      // presenter.
      this.provideViewProvider = DoubleCheck.provider(ContractListModule_ProvideViewFactory.create(contractListModule));
      this.contractsListPresenterProvider =
          DoubleCheck.provider(
              ContractsListPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider =
          DoubleCheck.provider(
              ContractListModule_ProvidePresenterFactory.create(
                  contractListModule, contractsListPresenterProvider));
    }

    @Override
    public void inject(ContractListFragment contractListFragment) {
      injectContractListFragment(contractListFragment);
    }

    private ContractListFragment injectContractListFragment(
        ContractListFragment instance) {
      // Because the provider is cached, injecting two fragments with the same component gives both
      // the same presenter object.
      MvpAppBaseSwipeRefreshFragment_MembersInjector.injectMPresenter(
          instance, providePresenterProvider.get());
      return instance;
    }
  }
}
