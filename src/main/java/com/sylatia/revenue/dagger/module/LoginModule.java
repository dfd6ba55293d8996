/*
 * Dagger module for login. It serves the LoginContract.View given to its constructor and lets
 * Dagger inject a LoginPresenter as the LoginContract.Presenter; DaggerLoginComponent caches both
 * per component.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.LoginContract;
import com.sylatia.revenue.contract.presenter.LoginPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class LoginModule {
    private LoginContract.View view;

    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    LoginContract.View provideView() {
        return view;
    }

    @Provides
    @ActivityScope
    LoginContract.Presenter providePresenter(LoginPresenter presenter) {
        return presenter;
    }
}
