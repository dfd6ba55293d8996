/*
 * Provides the company certificate screen's View, given at construction, and its Presenter to an
 * ActivityScope component. The Presenter interface maps to the CompanyCertificatePresenter the
 * graph supplies.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.CompanyCertificateContract;
import com.sylatia.revenue.contract.presenter.CompanyCertificatePresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CompanyCertificateModule {
    private CompanyCertificateContract.View view;

    /**
     * The component can only hand out this view, so pass the actual screen object and never null.
     */
    public CompanyCertificateModule(CompanyCertificateContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CompanyCertificateContract.View provideView(){
        return view;
    }

    @ActivityScope
    @Provides
    CompanyCertificateContract.Presenter providePresenter(CompanyCertificatePresenter presenter){
        return presenter;
    }
}
