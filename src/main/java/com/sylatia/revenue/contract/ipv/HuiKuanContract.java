/*
 * Pairs a presenter and a view for a ReceiverPlanBean list. The list is loaded either by sync date
 * or through doGetHuikuanOutofDateList, both with an int contractType, and the View has a separate
 * empty call.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.ReceiverPlanBean;

import java.util.List;

public interface HuiKuanContract {

    interface Presenter extends IPresenter{

        void doGetHuikuanList(String syncDate, boolean showDialog, int contractType);

        void doGetHuikuanOutofDateList(int contractType);
    }

    interface View extends IView<Presenter>{
        void showHuikuanList(List<ReceiverPlanBean> data);

        void showHuikuanEmpty();
    }

}
