/*
 * Supplies an ActivityScope component with the EditHuiKuanContract View given to the constructor,
 * and maps the EditHuiKuanContract.Presenter interface to EditHuiKuanPresenter.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.EditHuiKuanContract;
import com.sylatia.revenue.contract.presenter.EditHuiKuanPresenter;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class EditHuikuanPlanModule {

    private EditHuiKuanContract.View view;

    /**
     * provideView returns only this field, so pass the screen's real view and never null.
     */
    public EditHuikuanPlanModule(EditHuiKuanContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    EditHuiKuanContract.View provideView(){
        return view;
    }

    @ActivityScope
    @Provides
    EditHuiKuanContract.Presenter providePresenter(EditHuiKuanPresenter presenter){
        return presenter;
    }
}
