/*
 * Declares the view and presenter for recording an Expend. The presenter saves, loads or deletes
 * it, loads its Pact and PayableCategory types, and fetches received amounts for a pact. The view
 * gets those results and separate save outcomes.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

public interface RecordExpendContract {

    interface View extends IView<Presenter>{

        void saveSuccess();

        void saveFail();

        void saveNotLimitFee();

        void showPactDetail(Pact pact);

        void showDetail(Expend expend);

        void showTypes(List<PayableCategory> data, boolean isShowExpend);

        void deleteSuccess();

        void returnDatas(PayableCategory category);

        /**
         * Takes three doubles and then an int. The three doubles share a type, so only convention
         * keeps them in the right order.
         */
        void showToReceived(double totalFee,double received,double toReceived,int contract);
    }

    interface Presenter extends IPresenter{

        void saveData(Expend expend);

        void loadPactDetail(String uuid);

        /**
         * Two Strings in order uuid then pactUUID; swapping them still compiles.
         */
        void delete(String uuid,String pactUUID);

        void loadDetail(String uuid);

        void doShowCategory();

        void doLoadTypes(boolean isShowExpend);

        void getToReceived(String pactUUID);
    }

}
