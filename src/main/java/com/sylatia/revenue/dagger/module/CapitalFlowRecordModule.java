/*
 * Dagger module that exposes a caller-supplied CaptialFlowRecordContract view and binds the
 * presenter interface to CaptialFlowRecordPresenter, each cached once per activity-scoped
 * component.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.CaptialFlowRecordContract;
import com.sylatia.revenue.contract.presenter.CaptialFlowRecordPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CapitalFlowRecordModule {
    private CaptialFlowRecordContract.View view;

    /**
     * The view should be non-null: the view factory throws NullPointerException when provideView
     * returns null.
     */
    public CapitalFlowRecordModule(CaptialFlowRecordContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CaptialFlowRecordContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    CaptialFlowRecordContract.Presenter providePresenter(CaptialFlowRecordPresenter capitalFlowRecordPresenter) {
        return capitalFlowRecordPresenter;
    }
}
