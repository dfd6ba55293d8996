/*
 * Backs a customer list with deletion. The presenter loads customers by keyword with isLight and
 * isRefresh flags and deletes by id, and a deletion reports success, failure or that the customer
 * has been used.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Customer;

import java.util.List;

public interface CustomerListContract {
    interface View extends IView<Presenter> {
        void showEmptyCustomer();
        void showCustomerList(List<Customer> data);
        void showContractFinishedCount(int count);
        boolean isActive();
        void deleteSuccess();
        void deleteFailed();
        void deleteHasUsed();
    }

    interface Presenter extends IPresenter {
        void loadCustomerList(String keyword, boolean isLight, boolean isRefresh);
        void deleteCustomer(String id);
    }
}
