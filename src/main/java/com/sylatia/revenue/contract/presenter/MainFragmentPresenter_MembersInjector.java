/*
 * Sets the inherited mView of an already constructed MainFragmentPresenter. This is the same step
 * MainFragmentPresenter_Factory.get performs after construction.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.MainFragmentContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragmentPresenter_MembersInjector implements MembersInjector<MainFragmentPresenter> {
    private final Provider<MainFragmentContract.View> mViewProvider;

    public MainFragmentPresenter_MembersInjector(Provider<MainFragmentContract.View> mViewProvider) {
        this.mViewProvider = mViewProvider;
    }

    public static MembersInjector<MainFragmentPresenter> create(Provider<MainFragmentContract.View> mViewProvider) {
        return new MainFragmentPresenter_MembersInjector(mViewProvider);
    }

    @Override
    public void injectMembers(MainFragmentPresenter instance) {
        // Must run before the presenter's do* methods, which read mView in both their queries and
        // their callbacks. The provider is asked anew on each call.
        BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
    }

}
