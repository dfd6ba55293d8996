/*
 * Fragment base with an @Inject presenter field. onCreate runs the superclass first and then
 * ComponentInject, where a subclass performs the injection, so mPresenter is null until that call.
 */
package com.sylatia.revenue.ui.base;

import android.os.Bundle;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;

import javax.inject.Inject;

public abstract class MvpAppBaseFragment<P extends IPresenter> extends AppBaseFragment {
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
