/*
 * Pairs a presenter that loads Pact items from a single parameter String with a view that shows
 * them as a list to choose from.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

public interface ChoosePayListContract {

    interface Presenter extends IPresenter {

        void doLoadData(String paramStr);
    }

    interface View extends IView<Presenter> {
        void showListData(List<Pact> items);
    }

}
