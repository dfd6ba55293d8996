/*
 * Builds MainFragmentPresenter instances for Dagger. get() constructs through newInstance and then
 * sets the inherited mView from the stored provider.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.MainFragmentContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainFragmentPresenter_Factory implements Factory<MainFragmentPresenter> {
    private final Provider<MainFragmentContract.View> mViewProvider;

    public MainFragmentPresenter_Factory(Provider<MainFragmentContract.View> mViewProvider) {
        this.mViewProvider = mViewProvider;
    }

    @Override
    public MainFragmentPresenter get() {
        // newInstance alone leaves mView unset. The injection on the next line must follow before
        // any do* method runs, since every one of them uses mView.
        MainFragmentPresenter instance = newInstance();
        BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
        return instance;
    }

    public static MainFragmentPresenter_Factory create(Provider<MainFragmentContract.View> mViewProvider) {
        return new MainFragmentPresenter_Factory(mViewProvider);
    }

    public static MainFragmentPresenter newInstance() {
        return new MainFragmentPresenter();
    }

}
