/*
 * Declares the view and presenter for recording a Receiver entry. The presenter saves, deletes, or
 * fetches amounts for a pact. The view has one callback per save outcome, one for deletion, and
 * one for the three received amounts.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Receiver;

public interface RecordInAccountContract {

    interface View extends IView<Presenter>{

        void saveSuccess();

        void saveFail();

        void saveNoContract();

        void saveNotLimitFee();

        void deleteSuccess();

        void showToReceived(double totalFee,double received,double toReceived);
    }

    interface Presenter extends IPresenter{

        void saveData(Receiver receiver);

        void delete(String uuid,String contractId);

        void getToReceived(String pactUUID);
    }

}
