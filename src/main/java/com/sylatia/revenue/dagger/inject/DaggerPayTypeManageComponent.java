/*
 * Assembles a presenter for PayCategoryManageFragment from a PayTypeModule and hands it to the
 * fragment. A caller gets a Builder, supplies the module and calls build. The new component links
 * three cached providers: the module's view binding feeds PayTypeManagePresenter, and the module
 * then exposes that presenter as the contract's Presenter type. Each inject call reads the last
 * provider and passes its value to the fragment base class's injector. This component, unlike its
 * siblings, needs no AppComponent.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.PayTypeManageContract;
import com.sylatia.revenue.contract.presenter.PayTypeManagePresenter;
import com.sylatia.revenue.contract.presenter.PayTypeManagePresenter_Factory;
import com.sylatia.revenue.dagger.module.PayTypeModule;
import com.sylatia.revenue.dagger.module.PayTypeModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.PayTypeModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment_MembersInjector;
import com.sylatia.revenue.ui.newpay.PayCategoryManageFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerPayTypeManageComponent {
  private DaggerPayTypeManageComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PayTypeModule payTypeModule;

    private Builder() {}

    public Builder payTypeModule(PayTypeModule payTypeModule) {
      // Null is rejected at once with a NullPointerException; calling the setter twice keeps only
      // the last module.
      this.payTypeModule = Preconditions.checkNotNull(payTypeModule);
      return this;
    }

    public PayTypeManageComponent build() {
      // Throws IllegalStateException if the module was never set, so build cannot succeed before
      // the setter has run.
      Preconditions.checkBuilderRequirement(payTypeModule, PayTypeModule.class);
      return new PayTypeManageComponentImpl(payTypeModule);
    }
  }

  private static final class PayTypeManageComponentImpl implements PayTypeManageComponent {
    private final PayTypeManageComponentImpl payTypeManageComponentImpl = this;

    private Provider<PayTypeManageContract.View> provideViewProvider;

    private Provider<PayTypeManagePresenter> payTypeManagePresenterProvider;

    private Provider<PayTypeManageContract.Presenter> providePresenterProvider;

    private PayTypeManageComponentImpl(PayTypeModule payTypeModuleParam) {
      initialize(payTypeModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final PayTypeModule payTypeModuleParam) {
      // Order matters here: each later provider is created from the field assigned just above it,
      // so moving a line up would pass a still-null field to create.
      this.provideViewProvider = DoubleCheck.provider(PayTypeModule_ProvideViewFactory.create(payTypeModuleParam));

      this.payTypeManagePresenterProvider = DoubleCheck.provider(PayTypeManagePresenter_Factory.create(provideViewProvider));

      this.providePresenterProvider = DoubleCheck.provider(PayTypeModule_ProvidePresenterFactory.create(payTypeModuleParam, payTypeManagePresenterProvider));

    }

    @Override
    public void inject(PayCategoryManageFragment payCategoryManageFragment) {
      injectPayCategoryManageFragment(payCategoryManageFragment);

    }

    private PayCategoryManageFragment injectPayCategoryManageFragment(
        PayCategoryManageFragment instance) {
      // Because providePresenterProvider is wrapped by DoubleCheck, repeated inject calls on one
      // component share a single presenter instance.
      MvpAppBaseFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
