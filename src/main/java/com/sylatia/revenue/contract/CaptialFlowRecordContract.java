/*
 * Lets a presenter load capital flow records one page at a time, filtered by type, and hand each
 * page to the view as a list.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.CapitalFlowEntity;

import java.util.List;

public interface CaptialFlowRecordContract {
    interface View extends IView<Presenter> {
        void showListData(List<CapitalFlowEntity> data);
    }

    interface Presenter extends IPresenter {
        void doLoadByType(int type, int page, int pageSize);
    }
}
