/*
 * Binds ToPayListContract under FragmentScope rather than ActivityScope. The View comes from the
 * constructor argument, and the Presenter is the injected ToPayListPresenter, returned unchanged.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.ToPayListContract;
import com.sylatia.revenue.contract.presenter.ToPayListPresenter;
import com.sylatia.revenue.dagger.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class ToPayListModule {
    /**
     * Held for the module's lifetime and returned by every provideView call; it must not be null.
     */
    private ToPayListContract.View view;

    public ToPayListModule(ToPayListContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ToPayListContract.View provideView() {
        return view;
    }

    @FragmentScope
    @Provides
    ToPayListContract.Presenter providePresenter(ToPayListPresenter presenter) {
        return presenter;
    }

}
