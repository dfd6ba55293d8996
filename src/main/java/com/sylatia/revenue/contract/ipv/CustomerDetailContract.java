/*
 * Pairs a presenter and a view for a customer's detail page. The header is loaded by customer id
 * and Customer.ContactType, and it arrives as an Android SpannableString plus a double array of
 * values.
 */
package com.sylatia.revenue.contract.ipv;

import android.text.SpannableString;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Customer;

public interface CustomerDetailContract {

    interface Presenter extends IPresenter{
        void doShowDetail(String id);
        void doShowHeadData(String customerId, Customer.ContactType customerType);
    }

    interface View extends IView<Presenter>{
        void showDetail(Customer customer);
        void showHeadData(SpannableString string, double[] values);
        boolean isActive();
    }

}
