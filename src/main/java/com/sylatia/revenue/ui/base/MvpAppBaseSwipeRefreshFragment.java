/*
 * Swipe-refresh list fragment with an @Inject presenter field. onCreate runs the base setup first
 * and then ComponentInject, where a subclass performs the injection.
 */
package com.sylatia.revenue.ui.base;

import android.os.Bundle;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;

import javax.inject.Inject;

public abstract class MvpAppBaseSwipeRefreshFragment<P extends IPresenter> extends BaseSwipeRefreshFragment {
    @Inject
    protected P mPresenter;
    private AppContext appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentInject();
    }

    protected abstract void ComponentInject();
}
