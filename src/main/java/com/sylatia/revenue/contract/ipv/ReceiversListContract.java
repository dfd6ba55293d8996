/*
 * Pairs a paged Receiver list view with its presenter. The view also reports whether it is active
 * and has a separate callback for an empty result.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Receiver;

import java.util.List;

public interface ReceiversListContract {


    interface View extends IView<Presenter>{

        void showList(List<Receiver> list);

        void showEmptyData();

        boolean isActive();

    }

    interface Presenter extends IPresenter{

        void loadList(Receiver data,int page,boolean isNeedClear);
    }

}
