/*
 * Supplies the pact-detail activity with a presenter typed by the nested View and Presenter
 * interfaces of PactDetailPV. builder() gives access to the Builder, which takes a
 * PactDetailModule and an AppComponent and requires both in build(). The implementation then
 * chains cached providers from view to concrete presenter to contract presenter. inject resolves
 * that chain on first use and hands the result to the base activity's members injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.PactDetailPV;
import com.sylatia.revenue.contract.presenter.PactDetailPresenter;
import com.sylatia.revenue.contract.presenter.PactDetailPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.PactDetailModule;
import com.sylatia.revenue.dagger.module.PactDetailModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.PactDetailModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerPactDetailComponent {
  private DaggerPactDetailComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A component caches one view and one presenter for its whole lifetime, so re-injecting an
   * activity reuses them.
   */
  private static final class PactDetailComponentImpl implements PactDetailComponent {
    private Provider<PactDetailPV.View> provideViewProvider;

    private Provider<PactDetailPresenter> pactDetailPresenterProvider;

    private Provider<PactDetailPV.Presenter> providePresenterProvider;

    private final PactDetailComponentImpl pactDetailComponentImpl = this;

    private PactDetailComponentImpl(PactDetailModule pactDetailModule, AppComponent appComponent) {
      initialize(pactDetailModule, appComponent);
    }

    /**
     * Dependencies are created before their users: the view feeds the concrete presenter, which in
     * turn feeds the module's presenter method.
     */
    private void initialize(final PactDetailModule pactDetailModule, final AppComponent appComponent) {

      this.provideViewProvider =
          DoubleCheck.provider(PactDetailModule_ProvideViewFactory.create(pactDetailModule));

      this.pactDetailPresenterProvider = DoubleCheck.provider(PactDetailPresenter_Factory.create(provideViewProvider));

      this.providePresenterProvider =
          DoubleCheck.provider(PactDetailModule_ProvidePresenterFactory.create(pactDetailModule, pactDetailPresenterProvider));
    }

    /**
     * inject returns nothing, and the helper's returned instance is ignored here.
     */
    @Override
    public void inject(PactDetailActivity activity) {
      injectPactDetailActivity(activity);
    }

    private PactDetailActivity injectPactDetailActivity(PactDetailActivity instance) {
      // The first get() runs the factory chain and stores the presenter, and any later call
      // returns that same object.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  public static final class Builder {
    private PactDetailModule pactDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null module is refused with a NullPointerException, and calling the setter twice keeps
     * only the second module.
     */
    public Builder pactDetailModule(PactDetailModule pactDetailModule) {
      this.pactDetailModule = Preconditions.checkNotNull(pactDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is checked first, so if neither input was set, the thrown message names the
     * PactDetailModule class.
     */
    public PactDetailComponent build() {
      if (pactDetailModule == null) {
        throw new IllegalStateException(PactDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() call produces a new component with empty caches, even when called on the same
      // builder.
      return new PactDetailComponentImpl(pactDetailModule, appComponent);
    }
  }
}
