/*
 * Pairs a presenter that loads CapitalFlowEntity items for an int type, one page of pageSize at a
 * time, with a view that shows the resulting list.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.CapitalFlowEntity;

import java.util.List;

public interface CaptialFlowRecordContract {
    interface Presenter extends IPresenter {
        void doLoadByType(int type, int page, int pageSize);
    }

    interface View extends IView<Presenter> {
        void showListData(List<CapitalFlowEntity> items);
    }

}
