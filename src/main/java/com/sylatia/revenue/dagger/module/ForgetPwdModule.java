/*
 * Binds the password-reset screen's view and presenter contracts. The view comes from the
 * constructor. The presenter contract is met by the graph's ForgetPwdPresenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ForgetPwdContract;
import com.sylatia.revenue.contract.presenter.ForgetPwdPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ForgetPwdModule {
    private ForgetPwdContract.View view;

    public ForgetPwdModule(ForgetPwdContract.View view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    ForgetPwdContract.View provideView() {
        return view;
    }

    /**
     * The graph must be able to build ForgetPwdPresenter, or a component including this module
     * cannot be built.
     */
    @Provides
    @ActivityScope
    ForgetPwdContract.Presenter providePresenter(ForgetPwdPresenter presenter) {
        return presenter;
    }
}
