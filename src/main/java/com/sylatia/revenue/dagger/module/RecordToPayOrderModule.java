/*
 * Binds RecordToPayOrderContract's View and Presenter, both under ActivityScope. The View is the
 * object given to the constructor, and the Presenter is the injectable RecordToPayOrderPresenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.RecordToPayOrderContract;
import com.sylatia.revenue.contract.presenter.RecordToPayOrderPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class RecordToPayOrderModule {

    private RecordToPayOrderContract.View view;

    public RecordToPayOrderModule(RecordToPayOrderContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RecordToPayOrderContract.View provideView(){
        return view;
    }

    @ActivityScope
    @Provides
    RecordToPayOrderContract.Presenter providePresenter(RecordToPayOrderPresenter presenter){
        return presenter;
    }

}
