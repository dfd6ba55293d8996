/*
 * Pairs a presenter and a view for a paged Contract list. A Contract object serves as the filter
 * for both loadList and loadListToReceive. loadContractListCount takes an int status and a date
 * String, and the long count has a counterpart in showContractListCount.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Contract;

import java.util.List;

public interface ContractsListContract {

    interface Presenter extends IPresenter{

        void loadList(Contract contract, int page, boolean showLoadProgress);

        void loadListToReceive(Contract contract, int page, boolean showLoadDialog);

        void loadContractListCount(int status, String date);
    }

    interface View extends IView<Presenter>{

        void showList(List<Contract> list);

        void showDataEmpty();

        boolean isActive();

        void showContractListCount(long count);
    }

}
