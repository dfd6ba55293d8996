/*
 * Lets a presenter load cash flow entries for a year, passed as a string, and send them to the
 * view as one list.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.CashFlowEntity;

import java.util.List;

public interface CashFlowUnitContract {
    interface View extends IView<Presenter> {
        void showData(List<CashFlowEntity> data);
    }

    interface Presenter extends IPresenter {
        void loadDataByYear(String year);
    }
}
