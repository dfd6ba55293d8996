/*
 * Connects ReceiverStatisticsActivity to a presenter produced from a ReceiverStatisticsModule.
 * Callers must give the Builder both the module and an AppComponent; build rejects either one
 * missing. At construction the component chains a module-provided view into
 * ReceiverStatisticsPresenter and then into the module's Presenter-typed binding, each wrapped so
 * it is computed once. inject takes the final presenter and hands it to the activity's base
 * injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.ReceiverStatisticsPV;
import com.sylatia.revenue.contract.presenter.ReceiverStatisticsPresenter;
import com.sylatia.revenue.contract.presenter.ReceiverStatisticsPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ReceiverStatisticsModule;
import com.sylatia.revenue.dagger.module.ReceiverStatisticsModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.ReceiverStatisticsModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.huikuan.ReceiverStatisticsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerReceiverStatisticsComponent {
  private DaggerReceiverStatisticsComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable until build; fields start null, and build fails unless both have been assigned through
   * the setters.
   */
  public static final class Builder {
    private ReceiverStatisticsModule receiverStatisticsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Rejects null eagerly with NullPointerException; a repeat call replaces the stored module.
     */
    public Builder receiverStatisticsModule(ReceiverStatisticsModule receiverStatisticsModule) {
      this.receiverStatisticsModule = Preconditions.checkNotNull(receiverStatisticsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ReceiverStatisticsComponent build() {
      // The module is checked before appComponent, so a builder missing both reports
      // ReceiverStatisticsModule.
      Preconditions.checkBuilderRequirement(receiverStatisticsModule, ReceiverStatisticsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ReceiverStatisticsComponentImpl(receiverStatisticsModule, appComponent);
    }
  }

  /**
   * Carries the provider chain for this screen; a fresh component means fresh providers and hence
   * a different presenter.
   */
  private static final class ReceiverStatisticsComponentImpl implements ReceiverStatisticsComponent {
    private final ReceiverStatisticsComponentImpl receiverStatisticsComponentImpl = this;

    private Provider<ReceiverStatisticsPV.View> provideViewProvider;

    private Provider<ReceiverStatisticsPresenter> receiverStatisticsPresenterProvider;

    private Provider<ReceiverStatisticsPV.Presenter> providePresenterProvider;

    private ReceiverStatisticsComponentImpl(ReceiverStatisticsModule receiverStatisticsModuleParam,
        AppComponent appComponentParam) {
      initialize(receiverStatisticsModuleParam, appComponentParam);

    }

    /**
     * Assigns the three provider fields in dependency order; each statement reads the field set by
     * the previous one.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ReceiverStatisticsModule receiverStatisticsModuleParam,
        final AppComponent appComponentParam) {
      this.provideViewProvider = DoubleCheck.provider(ReceiverStatisticsModule_ProvideViewFactory.create(receiverStatisticsModuleParam));

      // Depends on provideViewProvider having been assigned above; with the lines swapped this
      // would receive null.
      this.receiverStatisticsPresenterProvider = DoubleCheck.provider(ReceiverStatisticsPresenter_Factory.create(provideViewProvider));

      this.providePresenterProvider = DoubleCheck.provider(ReceiverStatisticsModule_ProvidePresenterFactory.create(receiverStatisticsModuleParam, receiverStatisticsPresenterProvider));

    }

    @Override
    public void inject(ReceiverStatisticsActivity receiverStatisticsActivity) {
      injectReceiverStatisticsActivity(receiverStatisticsActivity);

    }

    private ReceiverStatisticsActivity injectReceiverStatisticsActivity(
        ReceiverStatisticsActivity instance) {
      // The presenter comes from the cached provider, so injecting two activities with one
      // component gives both the same presenter.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
