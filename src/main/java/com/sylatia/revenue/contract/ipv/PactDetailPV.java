/*
 * Declares the view and presenter pair for pact detail. The presenter side takes a pact id or an
 * operation target, and the view side receives a Pact, its ExpendPlanItem list and operation
 * results.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.common.ExpendPlanItem;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

/**
 * @program: revenue
 * @description: 合同详情
 **/
public interface PactDetailPV {
    interface View extends IView<Presenter>{
        void showPact(Pact pact);

        void showPlanList(List<ExpendPlanItem> itemList);

        /**
         * type is a plain int and operationObj a plain Object, so caller and view must agree on
         * their meaning outside this interface.
         */
        void showOperationCompleted(int type, String msg, Object operationObj);

    }

    interface Presenter extends IPresenter{
        void loadDetail(String id);

        void revokeExpend(Object o);

        void markPlanFinished(Object o);

        void strikePact( String id);

        void deletePact( String id);

    }
}
