/*
 * Declares the view and presenter for a to-pay Pact detail. The presenter loads or deletes by id,
 * stops the Pact, finishes an ExpendPlan and resets an Expend, and the view has one success
 * callback per action.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.newpays.Pact;

public interface ToPayDetailContract {

    interface View extends IView<Presenter>{

        void showDetail(Pact pact);

        void deleteSuccess();

        void showStopSuccess();

        void showSetFinishSuccess();

        void showResetSuccess();

    }

    interface Presenter extends IPresenter{

        void doLoadData(String id);

        void delete(String id);

        void doSetStop(Pact pact);

        void doSetFinish(ExpendPlan plan, boolean isToday);

        void doResetPayable(Expend pay);

    }

}
