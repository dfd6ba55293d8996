/*
 * Supplies the contract-detail screen with a presenter through a three-step provider chain. A
 * Builder gathers a ContractDetailModule and an AppComponent, and build() refuses to proceed if
 * either is absent. The component then creates the module's view provider, a
 * ContractsDetailPresenter provider around it, and the module's contract-presenter provider around
 * that, caching every one. inject() resolves the last provider and stores the presenter on the
 * activity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.ContractsDetailContract;
import com.sylatia.revenue.contract.presenter.ContractsDetailPresenter;
import com.sylatia.revenue.contract.presenter.ContractsDetailPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ContractDetailModule;
import com.sylatia.revenue.dagger.module.ContractDetailModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.ContractDetailModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerContractDetailComponent {
  private DaggerContractDetailComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ContractDetailModule contractDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder contractDetailModule(ContractDetailModule contractDetailModule) {
      // Rejects a null module straight away with NullPointerException.
      this.contractDetailModule = Preconditions.checkNotNull(contractDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ContractDetailComponent build() {
      // Throws IllegalStateException naming the class if a required setter was skipped.
      Preconditions.checkBuilderRequirement(contractDetailModule, ContractDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ContractDetailComponentImpl(contractDetailModule, appComponent);
    }
  }

  private static final class ContractDetailComponentImpl implements ContractDetailComponent {
    private final ContractDetailComponentImpl contractDetailComponentImpl = this;

    /**
     * The view is cached per component, so every presenter this component produces is bound to the
     * same view object.
     */
    private Provider<ContractsDetailContract.View> provideViewProvider;

    private Provider<ContractsDetailPresenter> contractsDetailPresenterProvider;

    private Provider<ContractsDetailContract.Presenter> providePresenterProvider;

    private ContractDetailComponentImpl(ContractDetailModule contractDetailModule,
        AppComponent appComponent) {

      initialize(contractDetailModule, appComponent);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContractDetailModule contractDetailModule,
        final AppComponent appComponent) {
      // The view provider comes first because the presenter factory below captures it and the
      // module factory captures the presenter provider; a reversed order would store null
      // providers.
      this.provideViewProvider = DoubleCheck.provider(ContractDetailModule_ProvideViewFactory.create(contractDetailModule));
      this.contractsDetailPresenterProvider = DoubleCheck.provider(ContractsDetailPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider = DoubleCheck.provider(ContractDetailModule_ProvidePresenterFactory.create(contractDetailModule, contractsDetailPresenterProvider));
    }

    @Override
    public void inject(ContractDetailActivity activity) {
      injectContractDetailActivity(activity);
    }

    private ContractDetailActivity injectContractDetailActivity(ContractDetailActivity instance) {
      // On first use this get() walks the chain of view, concrete presenter and contract
      // presenter; later inject() calls on this component get that same presenter.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
