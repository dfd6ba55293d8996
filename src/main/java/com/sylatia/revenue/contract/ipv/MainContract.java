/*
 * Pairs a presenter that takes an auth code with a view that has a success and a failure call. The
 * success call hands over raw ArrayLists of contracts and customers.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;

import java.util.ArrayList;

public interface MainContract {

interface Presenter extends IPresenter{

    void doRecovingData(String authcode);

}

    interface View extends IView<Presenter>{

        void recovingDataSuccess(ArrayList contracts, ArrayList customers);

        void recovingDataFail();
    }

}
