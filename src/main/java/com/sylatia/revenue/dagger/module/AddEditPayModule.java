/*
 * Dagger module giving an activity-scoped graph the caller's AddEditPayContract view and binding
 * the presenter interface to EditPayPresenter, so requests for the interface receive that
 * presenter instance.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.AddEditPayContract;
import com.sylatia.revenue.contract.presenter.EditPayPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class AddEditPayModule {
    private AddEditPayContract.View view;

    /**
     * The view must be non-null; the matching factory rejects null when provideView is called.
     */
    public AddEditPayModule(AddEditPayContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AddEditPayContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    AddEditPayContract.Presenter providePresenter(EditPayPresenter editPayPresenter) {
        return editPayPresenter;
    }
}
