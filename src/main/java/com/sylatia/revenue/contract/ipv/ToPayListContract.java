package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

/**
 * @program: revenue
 * @description: 待付款列表
 **/
public interface ToPayListContract {
    interface View extends IView<Presenter>{
        void showList(List<Pact> list);

        void showDataEmpty();
    }
    interface Presenter extends IPresenter{
        /**
         * A Pact is passed as data together with page and hasFinished; results end in showList or
         * showDataEmpty.
         */
        void loadListToPay(Pact data,int page,boolean hasFinished);
    }
}
