/*
 * Pay-side counterpart of the plan editor, using ExpendPlan entries and a Pact. The presenter
 * loads the entries, the pact and two header fees by id, and saves an edited LinkedList.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.LinkedList;
import java.util.List;

public interface EditPayHuiKuanContract {
    interface View extends IView<Presenter> {
        void showHuiKuanData(List<ExpendPlan> list);
        void showEditSuccess();
        void showEmptyHuiKuanData(List<ExpendPlan> data);
        void deleteSuccess(int position);
        void showContractDetail(Pact detail);
        /**
         * Header amounts arrive as two doubles in a fixed order, contract fee then back fee.
         */
        void showHeadFee(double contractFee, double backFee);
    }

    interface Presenter extends IPresenter {
        void doLoadHuiKuan(String id);
        void doEditHuiKuan(String id, LinkedList<ExpendPlan> data);
        void loadContractDetail(String id);

        void doShowHeadFee(String id);
    }
}
