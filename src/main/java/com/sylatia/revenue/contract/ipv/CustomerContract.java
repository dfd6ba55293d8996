/*
 * Pairs a presenter and a view for picking customers, filtered by keyword, page and
 * Customer.ContactType. Saving has three declared outcomes on the View: added, failed and already
 * exists. findLatest has its counterpart in getLatestSuccess.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Customer;

import java.util.List;

public interface CustomerContract {

    interface Presenter extends IPresenter{

        void loadCustomerList(String keyWord, int page, boolean showLoadDialog, Customer.ContactType type);

        void saveCustomer(Customer customer);

        void findLatest();
    }

    interface View extends IView<Presenter>{

        void showCustomerList(List<Customer> list);

        void showEmptyCustomer();

        void showAddSuccess();

        void showAddFail();

        void showAddExists();

        void getLatestSuccess(Customer any);
        boolean isActive();
    }

}
