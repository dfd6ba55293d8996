/*
 * Backs a customer edit form. The presenter loads a customer by id, saves it under that id and
 * finds the latest customer, and each action is answered by a view callback.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Customer;

public interface CustomerEditContract {
    interface View extends IView<Presenter> {

        void saveSuccess();
        void showDetail(Customer customer);
        boolean isActive();
        void getLatestSuccess(Customer model);
    }

    interface Presenter extends IPresenter {
        void doSaveDetail(Customer customer, String id);
        void doShowDetail(String id);
        void findLatest();
    }
}
