/*
 * Connects the pay fragment to its presenter using only a PayFragmentModule, with no application
 * component involved. The Builder requires that module before build() will create the
 * implementation. The implementation builds cached view, PayHomePresenter and contract presenter
 * providers in order. inject passes the contract presenter to the fragment through the base
 * fragment's members injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.PayHomeContract;
import com.sylatia.revenue.contract.presenter.PayHomePresenter;
import com.sylatia.revenue.contract.presenter.PayHomePresenter_Factory;
import com.sylatia.revenue.dagger.module.PayFragmentModule;
import com.sylatia.revenue.dagger.module.PayFragmentModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.PayFragmentModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment_MembersInjector;
import com.sylatia.revenue.ui.fragment.PayFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerPayFragmentComponent {
  private DaggerPayFragmentComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each instance caches one view and one presenter, and every fragment injected through it shares
   * them.
   */
  private static final class PayFragmentComponentImpl implements PayFragmentComponent {
    private Provider<PayHomeContract.View> provideViewProvider;

    private Provider<PayHomePresenter> payHomePresenterProvider;

    private Provider<PayHomeContract.Presenter> providePresenterProvider;

    private final PayFragmentComponentImpl payFragmentComponentImpl = this;

    private PayFragmentComponentImpl(PayFragmentModule payFragmentModule) {
      initialize(payFragmentModule);
    }

    /**
     * The view provider is created first because PayHomePresenter_Factory takes it, and the
     * module's presenter factory then takes the concrete presenter provider.
     */
    private void initialize(final PayFragmentModule payFragmentModule) {

      this.provideViewProvider =
          DoubleCheck.provider(PayFragmentModule_ProvideViewFactory.create(payFragmentModule));

      this.payHomePresenterProvider = DoubleCheck.provider(PayHomePresenter_Factory.create(provideViewProvider));

      this.providePresenterProvider =
          DoubleCheck.provider(PayFragmentModule_ProvidePresenterFactory.create(payFragmentModule, payHomePresenterProvider));
    }

    @Override
    public void inject(PayFragment fragment) {
      injectPayFragment(fragment);
    }

    private PayFragment injectPayFragment(PayFragment instance) {
      // The first get() builds and stores the presenter, and later calls return it without
      // rebuilding.
      MvpAppBaseFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  public static final class Builder {
    private PayFragmentModule payFragmentModule;

    private Builder() {}

    /**
     * A null module throws a NullPointerException, so build() can only find the field unset if
     * this setter was never called.
     */
    public Builder payFragmentModule(PayFragmentModule payFragmentModule) {
      this.payFragmentModule = Preconditions.checkNotNull(payFragmentModule);
      return this;
    }

    /**
     * build() has a single required input, so the only failure is a missing module.
     */
    public PayFragmentComponent build() {
      if (payFragmentModule == null) {
        throw new IllegalStateException(PayFragmentModule.class.getCanonicalName() + " must be set");
      }
      // Each call yields a separate component with its own cached presenter.
      return new PayFragmentComponentImpl(payFragmentModule);
    }
  }
}
