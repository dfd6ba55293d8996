package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Expend;

import java.util.List;

public interface PayListContract {

    interface View extends IView<Presenter>{

        void showListData(List<Expend> list);

        void showResetSuccess();
    }

    interface Presenter extends IPresenter{

        /**
         * endDate comes after page, not next to startDate; both are Strings, so swapping them
         * still compiles.
         */
        void doLoadData(String searchKey,String startDate,int page,String endDate);

        void doResetPayable(Expend pay);
    }

}
