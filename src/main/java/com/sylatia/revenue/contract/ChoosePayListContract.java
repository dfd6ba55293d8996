/*
 * Loads Pact records matching a keyword and hands them to the view as one list to choose from.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

public interface ChoosePayListContract {
    interface View extends IView<Presenter> {
        void showListData(List<Pact> data);
    }

    interface Presenter extends IPresenter {
        void doLoadData(String keyword);
    }
}
