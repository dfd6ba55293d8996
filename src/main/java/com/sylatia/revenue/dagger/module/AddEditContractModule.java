/*
 * Dagger module that exposes a caller-supplied contract view and binds the contract presenter
 * interface to EditContractPresenter, each cached per component under fragment scope.
 */
package com.sylatia.revenue.dagger.module;

import com.sylatia.revenue.contract.ipv.AddEditContractsContract;
import com.sylatia.revenue.contract.presenter.EditContractPresenter;
import com.sylatia.revenue.dagger.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class AddEditContractModule {
    private AddEditContractsContract.View view;

    /**
     * A null view is accepted here and fails only later, when the view factory's non-null check
     * runs on provideView.
     */
    public AddEditContractModule(AddEditContractsContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    AddEditContractsContract.View provideView() {
        return view;
    }

    @FragmentScope
    @Provides
    AddEditContractsContract.Presenter providePresenter(EditContractPresenter editPayPresenter) {
        return editPayPresenter;
    }
}
