/*
 * Pairs a presenter contract with one call to get VIP sets and a view contract that sets up period
 * and level blocks.
 */
package com.sylatia.revenue.ipvbase;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;

public interface VipIPV {

    interface Presenter extends IPresenter {

        void getVipSets();
    }

    interface View extends IView<Presenter> {
        void initPeriodBlock();

        void initLevelBlock();

    }
}
