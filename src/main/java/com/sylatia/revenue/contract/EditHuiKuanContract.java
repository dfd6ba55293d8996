/*
 * Backs editing of a contract's ReceiverPlanBean entries. The presenter loads the entries, the
 * contract and two header amounts by id, and saves an edited LinkedList of entries.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ReceiverPlanBean;

import java.util.LinkedList;
import java.util.List;

public interface EditHuiKuanContract {
    interface View extends IView<Presenter> {
        void showHuiKuanData(List<ReceiverPlanBean> list);
        void showEditSuccess();
        /**
         * Unlike most empty callbacks, the empty case still receives a list.
         */
        void showEmptyHuiKuanData(List<ReceiverPlanBean> list);
        void deleteSuccess(int position);
        void showContractDetail(Contract detail);
        /**
         * Header amounts arrive as two doubles in a fixed order, contract fee first and back fee
         * second.
         */
        void showHeadFee(double contractFee, double backFee);
    }

    interface Presenter extends IPresenter {
        void doLoadHuiKuan(String id);
        void doEditHuiKuan(String id, LinkedList<ReceiverPlanBean> data);
        void loadContractDetail(String id);

        void doShowHeadFee(String id);
    }
}
