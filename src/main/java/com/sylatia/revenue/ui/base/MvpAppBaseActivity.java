/*
 * Activity base that gets its presenter from Dagger. onCreate takes the AppComponent from the
 * AppContext application and calls setupActivityComponent before super.onCreate, so mPresenter is
 * injected before the base creation code runs.
 */
package com.sylatia.revenue.ui.base;

import android.os.Bundle;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.dagger.AppComponent;

import javax.inject.Inject;

public abstract class MvpAppBaseActivity<P extends IPresenter> extends AppBaseActivity {
    @Inject
    protected P mPresenter;
    private AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = (AppContext) getApplication();
        AppComponent appComponent = appContext.getAppComponent();
        setupActivityComponent(appComponent);
        super.onCreate(savedInstanceState);
    }

    protected abstract void setupActivityComponent(AppComponent appComponent);
}
