/*
 * Pairs a presenter that loads cash flow data for a year, given as a String, with a view that
 * receives the resulting CashFlowEntity list.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.CashFlowEntity;

import java.util.List;

public interface CashFlowUnitContract {

    interface Presenter extends IPresenter {

        void loadDataByYear(String year);
    }

    interface View extends IView<Presenter> {
        void showData(List<CashFlowEntity> items);
    }

}
