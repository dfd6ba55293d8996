/*
 * Backs a paged contract list. The presenter loads a count and loads pages filtered by a Contract
 * used as a parameter object, and the view shows the list, the count or an empty state.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Contract;

import java.util.List;

public interface ContractsListContract {
    interface View extends IView<Presenter> {
        void showDataEmpty();
        void showContractListCount(long count);
        void showList(List<Contract> data);
        boolean isActive();
    }

    interface Presenter extends IPresenter {
        void loadContractListCount(int type, String keyword);
        void loadList(Contract params, int page, boolean isRefresh);
        void loadListToReceive(Contract params, int page, boolean isRefresh);
    }
}
