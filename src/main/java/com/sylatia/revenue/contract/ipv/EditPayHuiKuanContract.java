/*
 * Pairs a presenter and a view for editing a Pact's ExpendPlan list. The presenter loads the Pact,
 * the plans and two header totals, a total fee and a to-pay fee, then submits the edited plans as
 * a LinkedList. deleteSuccess reports a row's int position.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.LinkedList;
import java.util.List;

public interface EditPayHuiKuanContract {

    interface Presenter extends IPresenter{

        void loadContractDetail(String id);

        void doLoadHuiKuan(String id);

        void doShowHeadFee(String contractId);

        void doEditHuiKuan(String id, LinkedList<ExpendPlan> planList);
    }

    interface View extends IView<Presenter>{

        void showHuiKuanData(List<ExpendPlan> data);

        void showEditSuccess();

        void showContractDetail(Pact contract);

        void showEmptyHuiKuanData(List<ExpendPlan> data);

        void showHeadFee(double totalFee, double toPayFee);

        void deleteSuccess(int position);
    }

}
