/*
 * Backs a paged ReceiverPlanBean list. The presenter loads pages by cycle id and an isToCollect
 * flag, or a separate out-of-date list by page, and the view shows the entries or an empty state.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.ReceiverPlanBean;

import java.util.List;

public interface HuiKuanContract {
    interface View extends IView<Presenter> {

        void showHuikuanList(List<ReceiverPlanBean> list);
        void showHuikuanEmpty();
    }

    interface Presenter extends IPresenter {
        void doGetHuikuanList(String cycleId , boolean isToCollect,int page);

        void doGetHuikuanOutofDateList(int page);
    }
}
