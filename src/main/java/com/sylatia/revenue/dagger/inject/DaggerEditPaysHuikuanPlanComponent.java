/*
 * Assembles what an EditPayHuikuanPlanActivity needs: a presenter typed as
 * EditPayHuiKuanContract.Presenter. The Builder accepts an EditPaysHuikuanPlanModule and an
 * AppComponent, and build() throws if either is absent. The implementation then sets up a cached
 * chain from the module's view to an EditPayHuiKuanPresenter, and from there to the module's
 * presenter. inject() fetches that presenter and assigns it through the MVP base activity's
 * members injector. Nothing is created until the first inject call asks for the presenter.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.EditPayHuiKuanContract;
import com.sylatia.revenue.contract.presenter.EditPayHuiKuanPresenter;
import com.sylatia.revenue.contract.presenter.EditPayHuiKuanPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.EditPaysHuikuanPlanModule;
import com.sylatia.revenue.dagger.module.EditPaysHuikuanPlanModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.EditPaysHuikuanPlanModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.newpay.EditPayHuikuanPlanActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerEditPaysHuikuanPlanComponent {
  private DaggerEditPaysHuikuanPlanComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EditPaysHuikuanPlanModule editPaysHuikuanPlanModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder editPaysHuikuanPlanModule(
        EditPaysHuikuanPlanModule editPaysHuikuanPlanModule) {
      // Fails with a NullPointerException on null, and returns this so the appComponent setter can
      // follow in the same chain.
      this.editPaysHuikuanPlanModule = Preconditions.checkNotNull(editPaysHuikuanPlanModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public EditPaysHuikuanPlanComponent build() {
      // Missing setters surface as IllegalStateException here, with the module checked before the
      // AppComponent.
      Preconditions.checkBuilderRequirement(
          editPaysHuikuanPlanModule, EditPaysHuikuanPlanModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EditPaysHuikuanPlanComponentImpl(editPaysHuikuanPlanModule, appComponent);
    }
  }

  private static final class EditPaysHuikuanPlanComponentImpl
      implements EditPaysHuikuanPlanComponent {
    private final EditPaysHuikuanPlanComponentImpl editPaysHuikuanPlanComponentImpl = this;

    /**
     * Read only while initialize builds the module's presenter provider; inject() never uses it
     * directly.
     */
    private Provider<EditPayHuiKuanPresenter> editPayHuiKuanPresenterProvider;

    private Provider<EditPayHuiKuanContract.View> provideViewProvider;

    private Provider<EditPayHuiKuanContract.Presenter> providePresenterProvider;

    private EditPaysHuikuanPlanComponentImpl(
        EditPaysHuikuanPlanModule editPaysHuikuanPlanModuleParam, AppComponent appComponentParam) {
      initialize(editPaysHuikuanPlanModuleParam, appComponentParam);
    }

    private void initialize(
        final EditPaysHuikuanPlanModule editPaysHuikuanPlanModuleParam,
        final AppComponent appComponentParam) {
      // Must run first, because the presenter factory on the next step captures this field's
      // current value; moving it later would leave that factory holding null.
      this.provideViewProvider = DoubleCheck.provider(EditPaysHuikuanPlanModule_ProvideViewFactory.create(editPaysHuikuanPlanModuleParam));
      this.editPayHuiKuanPresenterProvider =
          DoubleCheck.provider(
              EditPayHuiKuanPresenter_Factory.create(provideViewProvider));
      // The module turns the concrete presenter into the exposed presenter. Caching means one
      // component instance hands out exactly one exposed presenter, however many times get() is
      // called.
      this.providePresenterProvider =
          DoubleCheck.provider(
              EditPaysHuikuanPlanModule_ProvidePresenterFactory.create(
                  editPaysHuikuanPlanModuleParam, editPayHuiKuanPresenterProvider));
    }

    @Override
    public void inject(EditPayHuikuanPlanActivity editPayHuikuanPlanActivity) {
      injectEditPayHuikuanPlanActivity(editPayHuikuanPlanActivity);
    }

    private EditPayHuikuanPlanActivity injectEditPayHuikuanPlanActivity(
        EditPayHuikuanPlanActivity instance) {
      // Two activities injected by the same component therefore share one presenter and one view;
      // a separate presenter requires building a separate component.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
