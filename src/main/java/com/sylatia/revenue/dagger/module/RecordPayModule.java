/*
 * Dagger module that keeps the RecordPayContract.View passed in and provides it, and exposes
 * RecordPayPresenter as RecordPayContract.Presenter, with both bindings in ActivityScope.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.RecordPayContract;
import com.sylatia.revenue.contract.presenter.RecordPayPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class RecordPayModule {

    /**
     * Assigned once in the constructor and returned as-is by provideView.
     */
    private RecordPayContract.View view;

    public RecordPayModule(RecordPayContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RecordPayContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    RecordPayContract.Presenter providePresenter(RecordPayPresenter presenter) {
        return presenter;
    }
}
