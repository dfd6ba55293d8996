/*
 * Binds the home fragment's view and presenter contracts. The view is the constructor argument.
 * The presenter interface is bound to the graph's HomePresenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.HomeContract;
import com.sylatia.revenue.contract.presenter.HomePresenter;
import com.sylatia.revenue.dagger.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class HomeFragmentModule {

    private HomeContract.View view;

    public HomeFragmentModule(HomeContract.View view) {
        this.view = view;
    }

    @Provides
    @FragmentScope
    HomeContract.View provideView() {
        return view;
    }

    @Provides
    @FragmentScope
    HomeContract.Presenter providePresenter(HomePresenter presenter) {
        return presenter;
    }
}
