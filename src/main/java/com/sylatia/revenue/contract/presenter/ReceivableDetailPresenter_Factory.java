/*
 * Dagger Factory for ReceivableDetailPresenter. get() constructs the presenter through
 * newInstance(), then sets its view from the held ReceivableDetailPV view provider using
 * BasePresenter_MembersInjector, so each call yields a new presenter bound to the current view.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.ReceivableDetailPV;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link Factory} 应收详情
 *
 */
public final class ReceivableDetailPresenter_Factory implements Factory<ReceivableDetailPresenter> {

    private final Provider<ReceivableDetailPV.View> mViewProvider;

    public ReceivableDetailPresenter_Factory(Provider<ReceivableDetailPV.View> mViewProvider) {
        this.mViewProvider = mViewProvider;
    }

    @Override
    public ReceivableDetailPresenter get() {
        ReceivableDetailPresenter instance = newInstance();
        // The view is attached only after construction, so nothing in the constructor may depend
        // on mView.
        BasePresenter_MembersInjector.injectMView(instance, mViewProvider.get());
        return instance;
    }

    public static ReceivableDetailPresenter_Factory create(Provider<ReceivableDetailPV.View> mViewProvider) {
        return new ReceivableDetailPresenter_Factory(mViewProvider);
    }

    public static ReceivableDetailPresenter newInstance() {
        return new ReceivableDetailPresenter();
    }
}
