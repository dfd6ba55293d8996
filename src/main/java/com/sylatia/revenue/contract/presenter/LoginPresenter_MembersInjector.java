/*
 * Injects a LoginPresenter's inherited mView field from a provider, for presenters built outside a
 * Factory. mView is the only member it sets.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.LoginContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
    private final Provider<LoginContract.View> mViewProvider;

    public LoginPresenter_MembersInjector(Provider<LoginContract.View> mViewProvider) {
        this.mViewProvider = mViewProvider;
    }

    public static MembersInjector<LoginPresenter> create(Provider<LoginContract.View> mViewProvider) {
        return new LoginPresenter_MembersInjector(mViewProvider);
    }

    @Override
    public void injectMembers(LoginPresenter instance) {
        // The provider is asked again on every injection, so each instance gets whatever View the
        // binding yields at that moment.
        BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    }
}
