/*
 * Binds the payment plan screen's view and presenter contracts. The view is taken from the
 * constructor. The presenter contract is met by the graph's EditPayHuiKuanPresenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.EditPayHuiKuanContract;
import com.sylatia.revenue.contract.presenter.EditPayHuiKuanPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class EditPaysHuikuanPlanModule {
    private EditPayHuiKuanContract.View view;

    public EditPaysHuikuanPlanModule(EditPayHuiKuanContract.View view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    EditPayHuiKuanContract.View provideView() {
        return view;
    }

    @Provides
    @ActivityScope
    EditPayHuiKuanContract.Presenter providePresenter(EditPayHuiKuanPresenter presenter) {
        return presenter;
    }
}
