/*
 * Binds ToPayDetailContract's View to the object passed to the constructor and its Presenter to
 * the injected ToPayDetailPresenter, both under ActivityScope. The view must be non-null because
 * the matching factory rejects null.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ToPayDetailContract;
import com.sylatia.revenue.contract.presenter.ToPayDetailPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ToPayDetailModule {

    private ToPayDetailContract.View view;

    public ToPayDetailModule(ToPayDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ToPayDetailContract.View provideView(){
        return view;
    }

    @ActivityScope
    @Provides
    ToPayDetailContract.Presenter providePresenter(ToPayDetailPresenter presenter){
        return presenter;
    }
}
