/*
 * Base for screen presenters: it holds the view, its Activity and a disposable container, and
 * sends background work to the shared RxUtils runner. It can be built empty, so that mView is
 * filled by field injection, or built with a view that it wires in both directions.
 */
package com.sylatia.revenue.contract.presenter;

import android.app.Activity;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.net.RxUtils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class BasePresenter<V extends IView> implements IPresenter {

    protected IView mBaseView;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    protected V mView;
    protected Activity mActivity;

    public BasePresenter() {

    }

    /**
     * Registers this presenter with the view and copies the view's Activity. With a null view,
     * mView becomes null and mActivity stays unset.
     */
    public BasePresenter(IView view) {
        mBaseView = view;
        mView = (V) view;
        if (mBaseView != null) {
            mActivity = mBaseView.getMActivity();
            mBaseView.setPresenter(this);
        }
    }

    @Override
    public void start(String... params) {

    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    protected void requestAsyncTask(OnAsyncTaskToDoListener onAsyncTaskToDoListener) {
        RxUtils.getInstance().requestAsyncTask(onAsyncTaskToDoListener);
    }
}
