/*
 * Dagger module that holds the RecordExpendContract.View given at construction and provides it,
 * along with RecordExpendPresenter bound as RecordExpendContract.Presenter, both under
 * ActivityScope.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.RecordExpendContract;
import com.sylatia.revenue.contract.presenter.RecordExpendPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class RecordExpendModule {
    private RecordExpendContract.View view;

    public RecordExpendModule(RecordExpendContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RecordExpendContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    RecordExpendContract.Presenter providePresenter(RecordExpendPresenter presenter) {
        return presenter;
    }
}
