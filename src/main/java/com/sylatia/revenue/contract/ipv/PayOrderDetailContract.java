/*
 * Declares the view and presenter for one PayableEntity. The presenter loads it by uuid or by
 * cycle uuid, loads its child entries, and deletes, finishes, stops or resets it. The view
 * receives the entity, the child list and one callback per outcome.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.PayableEntity;

import java.util.List;

public interface PayOrderDetailContract {

    interface View extends IView<Presenter>{

        void showDetail(PayableEntity payable);

        void showChildData(List<PayableEntity> list);

        void setFinishSuccess();

        void showDeleteSuccess();

        void setStopSuccess(PayableEntity payable);

        void showResetSuccess();
    }

    interface Presenter extends IPresenter{

        void doLoadData(String uuid);

        void doLoadChids(String uuid);

        /**
         * uuid and cycleUUID are both Strings, so swapping them still compiles.
         */
        void doDelete(String uuid,String cycleUUID);

        void doLoadDataByCycleUUID(String uuid);

        void doSetFinish(PayableEntity payable,boolean isToday);

        void doSetStop(PayableEntity payable);

        /**
         * status is a plain int with no further type checking.
         */
        void doResetPayable(PayableEntity pay,int status);
    }

}
