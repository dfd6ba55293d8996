/*
 * Supplies a PreviewExpendableDetailActivity with its presenter. The Builder requires an
 * ExpendableDetailModule and an AppComponent, and build() stops with an exception when either is
 * missing. initialize chains cached providers from the module's ExpendableDetailPV.View to an
 * ExpendableDetailPresenter and then to the module's ExpendableDetailPV.Presenter. inject()
 * resolves that final presenter and sets it on the activity through the MVP base activity's
 * members injector.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.ExpendableDetailPV;
import com.sylatia.revenue.contract.presenter.ExpendableDetailPresenter;
import com.sylatia.revenue.contract.presenter.ExpendableDetailPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.ExpendableDetailModule;
import com.sylatia.revenue.dagger.module.ExpendableDetailModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.ExpendableDetailModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.payable.detail.PreviewExpendableDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerExpendableDetailComponent {
  private DaggerExpendableDetailComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ExpendableDetailModule expendableDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder expendableDetailModule(ExpendableDetailModule expendableDetailModule) {
      // A null module is refused here with a NullPointerException, so the only failure build() can
      // report is a setter that was never called.
      this.expendableDetailModule = Preconditions.checkNotNull(expendableDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ExpendableDetailComponent build() {
      // Both requirements are enforced, module first; for example, a builder given only an
      // AppComponent fails here naming ExpendableDetailModule.
      Preconditions.checkBuilderRequirement(expendableDetailModule, ExpendableDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ExpendableDetailComponentImpl(expendableDetailModule, appComponent);
    }
  }

  private static final class ExpendableDetailComponentImpl implements ExpendableDetailComponent {
    private final ExpendableDetailComponentImpl expendableDetailComponentImpl = this;

    /**
     * Holds the cached concrete presenter; it is created only when the module's presenter provider
     * first asks for it.
     */
    private Provider<ExpendableDetailPresenter> expendableDetailPresenterProvider;

    private Provider<ExpendableDetailPV.View> provideViewProvider;

    private Provider<ExpendableDetailPV.Presenter> providePresenterProvider;

    private ExpendableDetailComponentImpl(
        ExpendableDetailModule expendableDetailModuleParam, AppComponent appComponentParam) {
      initialize(expendableDetailModuleParam, appComponentParam);
    }

    private void initialize(
        final ExpendableDetailModule expendableDetailModuleParam,
        final AppComponent appComponentParam) {
      // The view provider is assigned before the presenter factory is built because that factory
      // stores the reference it is given; the same rule applies to the presenter provider used on
      // the next step.
      this.provideViewProvider = DoubleCheck.provider(ExpendableDetailModule_ProvideViewFactory.create(expendableDetailModuleParam));
      this.expendableDetailPresenterProvider =
          DoubleCheck.provider(
              ExpendableDetailPresenter_Factory.create(provideViewProvider));
      // The module's presenter method receives the concrete presenter's provider. DoubleCheck
      // stores its first result, so later get() calls on this component return that same object.
      this.providePresenterProvider =
          DoubleCheck.provider(
              ExpendableDetailModule_ProvidePresenterFactory.create(
                  expendableDetailModuleParam, expendableDetailPresenterProvider));
    }

    @Override
    public void inject(PreviewExpendableDetailActivity previewExpendableDetailActivity) {
      injectPreviewExpendableDetailActivity(previewExpendableDetailActivity);
    }

    private PreviewExpendableDetailActivity injectPreviewExpendableDetailActivity(
        PreviewExpendableDetailActivity instance) {
      // The first call here triggers the whole chain: view, then concrete presenter, then module
      // presenter. Later inject calls on this component reuse all three.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
