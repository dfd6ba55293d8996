/*
 * Binds ToPayEditContract under ActivityScope. Its View is the instance handed to the constructor,
 * and its Presenter is whatever ToPayEditPresenter the graph injects, returned as is.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ToPayEditContract;
import com.sylatia.revenue.contract.presenter.ToPayEditPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ToPayEditModule {

    private ToPayEditContract.View view;

    public ToPayEditModule(ToPayEditContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ToPayEditContract.View provideView(){
        return view;
    }

    /**
     * The parameter is built by the graph, so this method only narrows it to the contract
     * interface.
     */
    @ActivityScope
    @Provides
    ToPayEditContract.Presenter providePresenter(ToPayEditPresenter presenter){
        return presenter;
    }
}
