/*
 * Loads PayableEntity records matching a keyword and hands them to the view as one list for
 * selection.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.PayableEntity;

import java.util.List;

public interface ChoosePayOrderContract {
    interface View extends IView<Presenter> {
        void showListData(List<PayableEntity> data);
    }

    interface Presenter extends IPresenter {
        void doLoadData(String keyword);
    }
}
