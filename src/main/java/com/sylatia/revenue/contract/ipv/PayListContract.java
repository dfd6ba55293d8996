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
         * selectedCategoryUUID comes after type, not next to selectedDate; both are Strings, so
         * swapping them still compiles.
         */
        void doLoadData(String keywords,String selectedDate,int type,String selectedCategoryUUID);

        void doResetPayable(Expend pay);
    }

}
