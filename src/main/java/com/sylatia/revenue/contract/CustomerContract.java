/*
 * Backs customer listing and quick creation. The presenter loads keyword pages, saves a customer
 * and finds the latest one, and the view gets list, empty, save-result or latest-customer
 * callbacks.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Customer;

import java.util.List;

public interface CustomerContract {
    interface View extends IView<Presenter> {
        void showEmptyCustomer();
        void showCustomerList(List<Customer> data);
        void showAddFail();
        void showAddExists();
        void showAddSuccess();
        boolean isActive();
        void getLatestSuccess(Customer model);
    }

    interface Presenter extends IPresenter {
        void loadCustomerList(String keyword, int page, boolean isRefresh);
        void saveCustomer(Customer data);
        void findLatest();
    }
}
