/*
 * Pairs a presenter and a view for editing a customer. saveCustomer takes the Customer and an id
 * separately. getLastSavedCustomer takes the customer type as a String rather than the ContactType
 * enum, and its result comes back through returnLastSavedCustomer.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Customer;

public interface CustomerEditContract {

    interface Presenter extends IPresenter{
        void doShowDetail(String id);

        void saveCustomer(Customer customer, String id);

        void getLastSavedCustomer(String customerType);
    }

    interface View extends IView<Presenter>{
        void showDetail(Customer customer);

        void saveSuccess(Customer customer);

        boolean isActive();

        void returnLastSavedCustomer(Customer customer);
    }

}
