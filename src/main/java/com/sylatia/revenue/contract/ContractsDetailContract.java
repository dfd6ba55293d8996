/*
 * Drives a contract detail screen. The presenter loads the contract and its ReceiverPlanBean
 * entries by id, and the view shows the detail, a pie chart, a sectioned list or an empty state.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ReceiverPlanBean;

import java.util.List;

public interface ContractsDetailContract {
    interface View extends IView<Presenter> {
        void showEmpty();
        void showEmptyHuiKuan();
        void showPieChart(List<ReceiverPlanBean> datas);
        void showHuikuanList(List<ReceiverPlanBean> datas, int section);
        void showDetail(Contract data);

        void initTopMore(int type);
        /**
         * Takes an int contract id, while the presenter methods take string ids.
         */
        void showAddContractReceive(int contractId);
    }

    interface Presenter extends IPresenter {
        void loadDetail(String id);
        void loadHuiKuan(String id);
    }
}
