/*
 * Pairs a view and presenter for PayUnitEntity figures by month and by year. Each period has a
 * total loader and a list loader, all four taking a date String, with matching view callbacks.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.PayUnitEntity;

import java.util.List;

public interface PayUnitContract {

    interface View extends IView<Presenter>{

        void showTotalByMonth(double total);

        void showDataByMonth(List<PayUnitEntity> list);

        void showTotalByYear(double total);

        void showDataByYear(List<PayUnitEntity> list);
    }

    interface Presenter extends IPresenter{

        void doLoadTotalByMonth(String date);

        void doLoadDataByMonth(String date);

        void doLoadTotalByYear(String date);

        void doLoadDataByYear(String date);

    }
}
