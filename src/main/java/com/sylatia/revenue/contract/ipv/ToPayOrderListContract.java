/*
 * Pairs a view showing a ToPayEntity list with a presenter that loads it by key and month Strings
 * and resets an Expend, with a matching reset-success callback.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ToPayEntity;

import java.util.List;

public interface ToPayOrderListContract {

    interface View extends IView<Presenter>{

        void showListData(List<ToPayEntity> list);

        void showResetSuccess();
    }

    interface Presenter extends IPresenter{

        void doLoadData(String key,String month);

        void doResetPayable(Expend pay);
    }

}
