/*
 * Dagger module for registration. It returns the RegisterContract.View supplied at construction
 * and exposes the Dagger-built RegisterPresenter as RegisterContract.Presenter, each scoped to one
 * ActivityScope component.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.RegisterContract;
import com.sylatia.revenue.contract.presenter.RegisterPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class RegisterModule {
    private RegisterContract.View view;

    public RegisterModule(RegisterContract.View view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    RegisterContract.View provideView() {
        return view;
    }

    @Provides
    @ActivityScope
    RegisterContract.Presenter providePresenter(RegisterPresenter presenter) {
        return presenter;
    }
}
