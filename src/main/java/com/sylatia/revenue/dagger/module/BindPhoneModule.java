/*
 * Dagger module for the bind-phone screen. It hands out the view given to its constructor and
 * exposes a Dagger-built BindPhonePresenter as the BindPhoneContract.Presenter, both cached per
 * ActivityScope component.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.BindPhoneContract;
import com.sylatia.revenue.contract.presenter.BindPhonePresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class BindPhoneModule {
    private BindPhoneContract.View view;

    public BindPhoneModule(BindPhoneContract.View view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    BindPhoneContract.View provideView() {
        return view;
    }

    @Provides
    @ActivityScope
    BindPhoneContract.Presenter providePresenter(BindPhonePresenter presenter) {
        return presenter;
    }
}
