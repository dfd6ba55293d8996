/*
 * Pairs a view that shows a ContractStatistic overview with a presenter that loads it through a
 * single argument-free call.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.ContractStatistic;

/**
 * @program: revenue
 * @description: 收款统计 合同统计
 **/
public interface ReceiverStatisticsPV {

    interface View extends IView<Presenter>{

        void showOverview(ContractStatistic statistic);
    }

    interface Presenter extends IPresenter{
        void loadOverview();
    }
}
