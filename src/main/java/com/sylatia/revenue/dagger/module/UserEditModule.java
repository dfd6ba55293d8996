/*
 * Dagger module for user editing. It returns the UserEditContract.View supplied at construction
 * and exposes the Dagger-built UserEditPresenter as UserEditContract.Presenter, each scoped to one
 * ActivityScope component.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.UserEditContract;
import com.sylatia.revenue.contract.presenter.UserEditPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class UserEditModule {
    private UserEditContract.View view;

    public UserEditModule(UserEditContract.View view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    UserEditContract.View provideView() {
        return view;
    }

    @Provides
    @ActivityScope
    UserEditContract.Presenter providePresenter(UserEditPresenter presenter) {
        return presenter;
    }
}
