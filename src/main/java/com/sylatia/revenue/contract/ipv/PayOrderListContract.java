/*
 * Pairs a view that shows a ToPayEntity list and a finish callback with a presenter offering two
 * loaders that take the same key and month Strings.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.ToPayEntity;

import java.util.List;

public interface PayOrderListContract {

    interface View extends IView<Presenter>{

        void showListData(List<ToPayEntity> list);

        void setFinishSuccess();
    }

    interface Presenter extends IPresenter{

        void doLoadData(String key,String month);
        void doLoadFinished(String key,String month);
    }

}
