/*
 * Pairs a view that shows a payment total and a GridData list with a presenter that fetches the
 * total without arguments and the grid for a date String.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.GridData;

import java.util.List;

public interface PayHomeContract {

    interface View extends IView<Presenter>{
        void showPayTotal(double total);

        void showGridData(List<GridData> list);
    }

    interface Presenter extends IPresenter{
        void doGetPayTotal();

        void doLoadGridData(String date);
    }
}
