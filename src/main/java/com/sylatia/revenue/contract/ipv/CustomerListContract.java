/*
 * Pairs a presenter and a view for the customer list with deletion. Loading has two View outcomes,
 * a list or an empty state. deleteCustomer has three: deleteSuccess, deleteHasUsed and
 * deleteFailed. A finished contract count arrives through its own int call.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Customer;

import java.util.List;

public interface CustomerListContract {

    interface Presenter extends IPresenter{

        /**
         * isFinished picks the finished or the unfinished customers; the presenter ignores
         * showProgress.
         */
        void loadCustomerList(String keyWord, boolean isFinished, boolean showProgress);

        void deleteCustomer(String id);
    }

    interface View extends IView<Presenter>{

        void showCustomerList(List<Customer> list);

        void showEmptyCustomer();

        void deleteSuccess();

        boolean isActive();

        void deleteHasUsed();

        void deleteFailed();

        void showContractFinishedCount(int count);
    }

}
