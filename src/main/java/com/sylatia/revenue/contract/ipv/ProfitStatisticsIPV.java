/*
 * Pairs a view that shows one profit amount and a ProfitStatisticsMonthItem list with a presenter
 * whose two loaders take no arguments.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.common.ProfitStatisticsMonthItem;

import java.util.List;

/**
 * @program: revenue
 * @description: 收益统计
 **/
public interface ProfitStatisticsIPV {

    interface View extends IView<Presenter>{

        void showProfit(double profitAmount);

        void showMonthViewList(List<ProfitStatisticsMonthItem> itemList);
    }

    interface Presenter extends IPresenter{
        void loadProfit();

        void loadMonthViewList();
    }

}
