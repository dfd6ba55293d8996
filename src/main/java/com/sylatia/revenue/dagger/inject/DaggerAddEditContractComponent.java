/*
 * Builds an AddEditContractComponent. A builder collects the required AddEditContractModule. The
 * implementation chains three cached providers (view, EditContractPresenter, contract presenter)
 * to give an EditContractFragment its presenter. Use builder(), then addEditContractModule, then
 * build, then inject.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.AddEditContractsContract;
import com.sylatia.revenue.contract.presenter.EditContractPresenter;
import com.sylatia.revenue.contract.presenter.EditContractPresenter_Factory;
import com.sylatia.revenue.dagger.module.AddEditContractModule;
import com.sylatia.revenue.dagger.module.AddEditContractModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.AddEditContractModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment_MembersInjector;
import com.sylatia.revenue.ui.contracts.EditContractFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerAddEditContractComponent {
  private DaggerAddEditContractComponent() {}

  /**
   * Each call returns a fresh builder, and each component built from it keeps its own cached view
   * and presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AddEditContractModule addEditContractModule;

    private Builder() {
    }

    /**
     * Rejects null at once instead of deferring the failure to build.
     */
    public Builder addEditContractModule(AddEditContractModule addEditContractModule) {
      this.addEditContractModule = Preconditions.checkNotNull(addEditContractModule);
      return this;
    }

    /**
     * Fails if addEditContractModule was never called, so a component never exists without its
     * module.
     */
    public AddEditContractComponent build() {
      Preconditions.checkBuilderRequirement(addEditContractModule, AddEditContractModule.class);
      return new AddEditContractComponentImpl(addEditContractModule);
    }
  }

  private static final class AddEditContractComponentImpl implements AddEditContractComponent {
    private final AddEditContractComponentImpl addEditContractComponentImpl = this;

    private Provider<AddEditContractsContract.View> provideViewProvider;

    private Provider<EditContractPresenter> editContractPresenterProvider;

    private Provider<AddEditContractsContract.Presenter> providePresenterProvider;

    private AddEditContractComponentImpl(AddEditContractModule addEditContractModule) {

      initialize(addEditContractModule);
    }

    /**
     * Order matters: the presenter factory takes the view provider, and the module's presenter
     * factory takes the presenter provider, so each must exist before the next is created.
     * DoubleCheck caches the first value it produces, so one component yields a single view and a
     * single presenter however often they are requested.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AddEditContractModule addEditContractModule) {
      this.provideViewProvider = DoubleCheck.provider(AddEditContractModule_ProvideViewFactory.create(addEditContractModule));
      this.editContractPresenterProvider = DoubleCheck.provider(EditContractPresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider = DoubleCheck.provider(AddEditContractModule_ProvidePresenterFactory.create(addEditContractModule, editContractPresenterProvider));
    }

    @Override
    public void inject(EditContractFragment view) {
      injectEditContractFragment(view);
    }

    /**
     * Sets the fragment's mPresenter. Fragments injected by the same component all receive the
     * same cached presenter.
     */
    private EditContractFragment injectEditContractFragment(EditContractFragment instance) {
      MvpAppBaseFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
