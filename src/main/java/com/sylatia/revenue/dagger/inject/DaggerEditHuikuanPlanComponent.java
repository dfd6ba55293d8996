/*
 * Connects an EditHuikuanPlanActivity to its presenter. The Builder takes an EditHuikuanPlanModule
 * and an AppComponent, and build() rejects a builder that lacks either one. The private
 * implementation keeps three cached providers built in a fixed sequence: the view from the module,
 * an EditHuiKuanPresenter made from that view, and the module's EditHuiKuanContract.Presenter made
 * from that presenter. inject() resolves the last of these and places it on the activity.
 */
package com.sylatia.revenue.dagger.inject;

import com.sylatia.revenue.contract.ipv.EditHuiKuanContract;
import com.sylatia.revenue.contract.presenter.EditHuiKuanPresenter;
import com.sylatia.revenue.contract.presenter.EditHuiKuanPresenter_Factory;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.module.EditHuikuanPlanModule;
import com.sylatia.revenue.dagger.module.EditHuikuanPlanModule_ProvidePresenterFactory;
import com.sylatia.revenue.dagger.module.EditHuikuanPlanModule_ProvideViewFactory;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity_MembersInjector;
import com.sylatia.revenue.ui.huikuan.EditHuikuanPlanActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerEditHuikuanPlanComponent {
  private DaggerEditHuikuanPlanComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EditHuikuanPlanModule editHuikuanPlanModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder editHuikuanPlanModule(EditHuikuanPlanModule editHuikuanPlanModule) {
      // A null argument is rejected here with a NullPointerException, so a builder never holds a
      // null module.
      this.editHuikuanPlanModule = Preconditions.checkNotNull(editHuikuanPlanModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public EditHuikuanPlanComponent build() {
      // Throws IllegalStateException when the module setter was skipped; the AppComponent check on
      // the next line works the same way.
      Preconditions.checkBuilderRequirement(editHuikuanPlanModule, EditHuikuanPlanModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new EditHuikuanPlanComponentImpl(editHuikuanPlanModule, appComponent);
    }
  }

  private static final class EditHuikuanPlanComponentImpl implements EditHuikuanPlanComponent {
    private final EditHuikuanPlanComponentImpl editHuikuanPlanComponentImpl = this;

    /**
     * Holds the concrete presenter provider that the module's presenter provider is fed from. It
     * must be ready before that provider is created.
     */
    private Provider<EditHuiKuanPresenter> editHuiKuanPresenterProvider;

    private Provider<EditHuiKuanContract.View> provideViewProvider;

    private Provider<EditHuiKuanContract.Presenter> providePresenterProvider;

    private EditHuikuanPlanComponentImpl(
        EditHuikuanPlanModule editHuikuanPlanModuleParam, AppComponent appComponentParam) {
      initialize(editHuikuanPlanModuleParam, appComponentParam);
    }

    private void initialize(
        final EditHuikuanPlanModule editHuikuanPlanModuleParam,
        final AppComponent appComponentParam) {
      // The view provider is created first because the presenter factory below stores this
      // reference. If that line ran earlier, it would capture a null field and fail on first use.
      this.provideViewProvider = DoubleCheck.provider(EditHuikuanPlanModule_ProvideViewFactory.create(editHuikuanPlanModuleParam));
      this.editHuiKuanPresenterProvider =
          DoubleCheck.provider(
              EditHuiKuanPresenter_Factory.create(provideViewProvider));
      // The module decides which EditHuiKuanContract.Presenter to expose from the concrete
      // presenter. Caching means the module method runs at most once per component.
      this.providePresenterProvider =
          DoubleCheck.provider(
              EditHuikuanPlanModule_ProvidePresenterFactory.create(
                  editHuikuanPlanModuleParam, editHuiKuanPresenterProvider));
    }

    @Override
    public void inject(EditHuikuanPlanActivity editHuikuanPlanActivity) {
      injectEditHuikuanPlanActivity(editHuikuanPlanActivity);
    }

    private EditHuikuanPlanActivity injectEditHuikuanPlanActivity(
        EditHuikuanPlanActivity instance) {
      // The presenter is produced lazily on the first get(), so building the component alone does
      // not create the view or the presenter.
      MvpAppBaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
