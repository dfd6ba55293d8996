/*
 * Pairs a presenter and a view for editing a contract's ReceiverPlanBean plans. The presenter
 * loads the Contract, the plan list and two header totals, then submits the edited list.
 * showEmptyHuiKuanData still takes a list, and deleteSuccess reports a row position as an int.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ReceiverPlanBean;

import java.util.LinkedList;
import java.util.List;

public interface EditHuiKuanContract {

    interface Presenter extends IPresenter{

        void loadContractDetail(String id);

        void doLoadHuiKuan(String id);

        void doShowHeadFee(String contractId);

        /**
         * Takes a LinkedList rather than any List, so callers must build or copy their plans into
         * that class.
         */
        void doEditHuiKuan(String id, LinkedList<ReceiverPlanBean> planList);
    }

    interface View extends IView<Presenter>{

        void showHuiKuanData(List<ReceiverPlanBean> data);

        void showEditSuccess();

        void showContractDetail(Contract contract);

        void showEmptyHuiKuanData(List<ReceiverPlanBean> data);

        void showHeadFee(double totalFee, double toReceiveFee);

        void deleteSuccess(int position);
    }

}
