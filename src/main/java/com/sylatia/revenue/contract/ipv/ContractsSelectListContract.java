/*
 * Pairs a presenter that searches contracts by a key String, page by page, with a view that shows
 * the matches or an empty state. The view also answers isActive with a boolean.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Contract;

import java.util.List;

public interface ContractsSelectListContract {

    interface Presenter extends IPresenter{

        void loadList(String key, int page, boolean showLoadDialog);
    }

    interface View extends IView<Presenter>{

        void showList(List<Contract> list);

        void showEmpty();

        boolean isActive();
    }

}
