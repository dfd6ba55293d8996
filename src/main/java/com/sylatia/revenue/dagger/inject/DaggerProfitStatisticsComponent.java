/*
 * Wires ProfitStatisticsActivity to its presenter using a ProfitStatisticsModule, with an
 * AppComponent also required by the Builder. Building runs initialize once. It stacks three
 * memoizing providers: a view from the module, a ProfitStatisticsPresenter that depends on that
 * view provider, and the module's Presenter-typed binding over the concrete presenter. inject then
 * fetches the presenter and passes it through the activity base injector. State lives in these
 * provider fields, so one component instance yields one presenter.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.ProfitStatisticsIPV;
import com.sylatia.revenue.contract.presenter.ProfitStatisticsPresenter;
import com.sylatia.revenue.contract.presenter.ProfitStatisticsPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ProfitStatisticsModule;
import com.sylatia.revenue.dagger.module.ProfitStatisticsModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.ProfitStatisticsModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.statistics.ProfitStatisticsActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerProfitStatisticsComponent {
  private DaggerProfitStatisticsComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two inputs build needs. Each setter returns this so calls chain, e.g.
   * builder().profitStatisticsModule(m).appComponent(c).build().
   */
  public static final class Builder {
    private ProfitStatisticsModule profitStatisticsModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder profitStatisticsModule(ProfitStatisticsModule profitStatisticsModule) {
      this.profitStatisticsModule = Preconditions.checkNotNull(profitStatisticsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProfitStatisticsComponent build() {
      Preconditions.checkBuilderRequirement(profitStatisticsModule, ProfitStatisticsModule.class);
      // If the module is set but appComponent is not, the first check passes and this line throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ProfitStatisticsComponentImpl(profitStatisticsModule, appComponent);
    }
  }

  /**
   * Holds one provider per binding. All three are assigned once in initialize during construction
   * and are not reassigned afterwards.
   */
  private static final class ProfitStatisticsComponentImpl implements ProfitStatisticsComponent {
    private final ProfitStatisticsComponentImpl profitStatisticsComponentImpl = this;

    private Provider<ProfitStatisticsIPV.View> provideViewProvider;

    private Provider<ProfitStatisticsPresenter> profitStatisticsPresenterProvider;

    private Provider<ProfitStatisticsIPV.Presenter> providePresenterProvider;

    private ProfitStatisticsComponentImpl(ProfitStatisticsModule profitStatisticsModuleParam,
        AppComponent appComponentParam) {
      initialize(profitStatisticsModuleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProfitStatisticsModule profitStatisticsModuleParam,
        final AppComponent appComponentParam) {
      this.provideViewProvider = DoubleCheck.provider(ProfitStatisticsModule_ProvideViewFactory.create(profitStatisticsModuleParam));

      // The presenter's provider is built from provideViewProvider, which is why the view line
      // must run first.
      this.profitStatisticsPresenterProvider = DoubleCheck.provider(ProfitStatisticsPresenter_Factory.create(provideViewProvider));

      this.providePresenterProvider = DoubleCheck.provider(ProfitStatisticsModule_ProvidePresenterFactory.create(profitStatisticsModuleParam, profitStatisticsPresenterProvider));

    }

    @Override
    public void inject(ProfitStatisticsActivity profitStatisticsActivity) {
      injectProfitStatisticsActivity(profitStatisticsActivity);

    }

    private ProfitStatisticsActivity injectProfitStatisticsActivity(
        ProfitStatisticsActivity instance) {
      // Passes the shared presenter to MvpAppBaseActivity_MembersInjector; the method returns the
      // same object it was given.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
