/*
 * Supplies the pay list chooser's View and Presenter to an ActivityScope component. The View is
 * the object given to the constructor, and the Presenter interface resolves to
 * ChoosePayListPresenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ChoosePayListContract;
import com.sylatia.revenue.contract.presenter.ChoosePayListPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ChoosePayListModule {
    private ChoosePayListContract.View view;

    /**
     * Build this module with its view before handing it to the component, since provideView only
     * returns this field.
     */
    public ChoosePayListModule(ChoosePayListContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ChoosePayListContract.View provideView(){
        return view;
    }

    @ActivityScope
    @Provides
    ChoosePayListContract.Presenter providePresenter(ChoosePayListPresenter presenter){
        return presenter;
    }

}
