/*
 * Dagger module that places a caller-supplied AttachmentsContract view in an activity-scoped graph
 * and binds the presenter interface to AttachmentsPresenter, one cached instance of each per
 * component.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.AttachmentsContract;
import com.sylatia.revenue.contract.presenter.AttachmentsPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class AttachmentsModule {
    private AttachmentsContract.View view;

    /**
     * Pass a non-null view; the view factory refuses a null return.
     */
    public AttachmentsModule(AttachmentsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AttachmentsContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    AttachmentsContract.Presenter providePresenter(AttachmentsPresenter presenter) {
        return presenter;
    }
}
