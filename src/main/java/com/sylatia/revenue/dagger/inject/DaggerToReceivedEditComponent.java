/*
 * Gives EditToReceivedFeeActivity its presenter. The Builder requires a ToReceivedEditModule and
 * an AppComponent, and nulls are rejected on entry. ToReceivedEditComponentImpl builds three
 * memoized providers in dependency order: the module's view, a ToReceivedEditPresenter created
 * from that view, and the contract presenter the module derives from that presenter. inject
 * fetches the contract presenter and assigns it through the activity base class's member
 * injection.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.ToReceivedEditContract;
import com.sylatia.revenue.contract.presenter.ToReceivedEditPresenter;
import com.sylatia.revenue.contract.presenter.ToReceivedEditPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ToReceivedEditModule;
import com.sylatia.revenue.dagger.module.ToReceivedEditModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.ToReceivedEditModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.contracts.EditToReceivedFeeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerToReceivedEditComponent {
  private DaggerToReceivedEditComponent() {
  }

  // A fresh Builder per call means components built from it share no presenter or view instances.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ToReceivedEditModule toReceivedEditModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on null, so the module field is never set to null
     * through this method.
     */
    public Builder toReceivedEditModule(ToReceivedEditModule toReceivedEditModule) {
      this.toReceivedEditModule = Preconditions.checkNotNull(toReceivedEditModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Construction happens only after both requirements pass. Otherwise build throws
     * IllegalStateException, and no component or provider is created.
     */
    public ToReceivedEditComponent build() {
      Preconditions.checkBuilderRequirement(toReceivedEditModule, ToReceivedEditModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ToReceivedEditComponentImpl(toReceivedEditModule, appComponent);
    }
  }

  private static final class ToReceivedEditComponentImpl implements ToReceivedEditComponent {
    private final ToReceivedEditComponentImpl toReceivedEditComponentImpl = this;

    private Provider<ToReceivedEditContract.View> provideViewProvider;

    private Provider<ToReceivedEditPresenter> toReceivedEditPresenterProvider;

    private Provider<ToReceivedEditContract.Presenter> providePresenterProvider;

    private ToReceivedEditComponentImpl(ToReceivedEditModule toReceivedEditModuleParam,
        AppComponent appComponentParam) {
      initialize(toReceivedEditModuleParam, appComponentParam);

    }

    private void initialize(final ToReceivedEditModule toReceivedEditModuleParam,
        final AppComponent appComponentParam) {
      // The view provider comes first because the presenter factory on the next line captures it.
      // Each DoubleCheck wrapper creates its value lazily, on the first get, and then reuses it.
      this.provideViewProvider = DoubleCheck.provider(ToReceivedEditModule_ProvideViewFactory.create(toReceivedEditModuleParam));
      this.toReceivedEditPresenterProvider = DoubleCheck.provider(ToReceivedEditPresenter_Factory.create(provideViewProvider));
      // The module's presenter factory receives the memoized ToReceivedEditPresenter provider, so
      // it is always given the same concrete presenter.
      this.providePresenterProvider = DoubleCheck.provider(ToReceivedEditModule_ProvidePresenterFactory.create(toReceivedEditModuleParam, toReceivedEditPresenterProvider));
    }

    @Override
    public void inject(EditToReceivedFeeActivity editToReceivedFeeActivity) {
      // Delegates to the helper. Its returned instance is dropped.
      injectEditToReceivedFeeActivity(editToReceivedFeeActivity);
    }

    private EditToReceivedFeeActivity injectEditToReceivedFeeActivity(
        EditToReceivedFeeActivity instance) {
      // Repeated injections through this component reuse the single contract presenter created on
      // the first get.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
