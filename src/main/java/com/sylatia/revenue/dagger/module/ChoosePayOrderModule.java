/*
 * Supplies an ActivityScope component with the pay order chooser's View from the constructor. It
 * also binds ChoosePayOrderContract.Presenter to the concrete ChoosePayOrderPresenter instance the
 * graph provides.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ChoosePayOrderContract;
import com.sylatia.revenue.contract.presenter.ChoosePayOrderPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ChoosePayOrderModule {

    private ChoosePayOrderContract.View view;

    /**
     * provideView returns this argument as is, so a null here surfaces later as a
     * NullPointerException from its factory.
     */
    public ChoosePayOrderModule(ChoosePayOrderContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ChoosePayOrderContract.View provideView(){
        return view;
    }

    @ActivityScope
    @Provides
    ChoosePayOrderContract.Presenter providePresenter(ChoosePayOrderPresenter presenter){
        return presenter;
    }
}
