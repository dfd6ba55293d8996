/*
 * Backs a contract picker. The presenter loads keyword-filtered pages with an isRefresh flag, and
 * the view shows a list or an empty state.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Contract;

import java.util.List;

public interface ContractsSelectListContract {
    interface View extends IView<Presenter> {
        void showEmpty();
        void showList(List<Contract> data);
        boolean isActive();
    }

    interface Presenter extends IPresenter {
        void loadList(String keyword, int page, boolean isRefresh);
    }
}
