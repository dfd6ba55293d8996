/*
 * Pairs a presenter and a view for one contract's detail page. The presenter loads the Contract,
 * aborts it by id, and loads its ReceiverPlanBean plans through loadHuiKuan. The same
 * ReceiverPlanBean list type feeds both showPieChart and showHuikuanList. The View has separate
 * empty calls for the detail and for the plan list.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ReceiverPlanBean;

import java.util.List;

public interface ContractsDetailContract {

    interface Presenter extends IPresenter{

        void loadDetail(String id);

        void doAbort(String id);

        void loadHuiKuan(String id);
    }

    interface View extends IView<Presenter>{

        void showDetail(Contract contract);

        void showAddContractReceive(int id);

        void initTopMore(int status);

        void showPieChart(List<ReceiverPlanBean> receiverPlanList);

        void showEmpty();

        /**
         * maxPlan travels as its own int beside the list rather than being part of it.
         */
        void showHuikuanList(List<ReceiverPlanBean> receiverPlanList, int maxPlan);

        void showEmptyHuiKuan();
    }

}
