/*
 * Assembles the dependencies of the phone-binding screen and hands its presenter to the activity.
 * A caller gets a Builder from builder(), sets the module and an AppComponent, then calls build().
 * The component then wires three cached providers in dependency order: the view, the concrete
 * presenter built from that view, and the contract-typed presenter the module derives from it.
 * inject() pulls the last one through the chain.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.BindPhoneContract;
import com.sylatia.revenue.contract.presenter.BindPhonePresenter;
import com.sylatia.revenue.contract.presenter.BindPhonePresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.BindPhoneModule;
import com.sylatia.revenue.dagger.module.BindPhoneModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.BindPhoneModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.user.BindPhoneActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerBindPhoneComponent {
  private DaggerBindPhoneComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BindPhoneModule bindPhoneModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder bindPhoneModule(BindPhoneModule bindPhoneModule) {
      this.bindPhoneModule = Preconditions.checkNotNull(bindPhoneModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BindPhoneComponent build() {
      // Both setters must have been called. If an input is missing, checkBuilderRequirement throws
      // IllegalStateException naming its class instead of returning a half-built component.
      Preconditions.checkBuilderRequirement(bindPhoneModule, BindPhoneModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BindPhoneComponentImpl(bindPhoneModule, appComponent);
    }
  }

  private static final class BindPhoneComponentImpl implements BindPhoneComponent {
    private final BindPhoneComponentImpl bindPhoneComponentImpl = this;

    /**
     * DoubleCheck wrapping makes each provider create its value on the first get() and return that
     * same instance afterwards, for as long as this component lives.
     */
    private Provider<BindPhoneContract.View> provideViewProvider;

    private Provider<BindPhonePresenter> bindPhonePresenterProvider;

    private Provider<BindPhoneContract.Presenter> providePresenterProvider;

    private BindPhoneComponentImpl(BindPhoneModule bindPhoneModule, AppComponent appComponent) {

      initialize(bindPhoneModule, appComponent);

    }

  @SuppressWarnings("unchecked")
  private void initialize(final BindPhoneModule bindPhoneModule, final AppComponent appComponent) {
      // Each create() captures the provider field assigned on the line before, so reordering these
      // lines would capture a null.
      this.provideViewProvider = DoubleCheck.provider(BindPhoneModule_ProvideViewFactory.create(bindPhoneModule));
      this.bindPhonePresenterProvider = DoubleCheck.provider(BindPhonePresenter_Factory.create(provideViewProvider));
      this.providePresenterProvider = DoubleCheck.provider(BindPhoneModule_ProvidePresenterFactory.create(bindPhoneModule, bindPhonePresenterProvider));
    }

    @Override
    public void inject(BindPhoneActivity activity) {
    injectBindPhoneActivity(activity);
    }

    private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
    // The first get() builds the view, the presenter and the contract presenter in turn; further
    // inject() calls on this component reuse them.
    MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }
}
}
