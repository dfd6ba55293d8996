/*
 * Backs a customer detail screen. Given a customer id, the presenter delivers header text as a
 * SpannableString with an array of doubles, and loads the Customer for display.
 */
package com.sylatia.revenue.contract;

import android.text.SpannableString;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Customer;

public interface CustomerDetailContract {
    interface View extends IView<Presenter> {
        void showHeadData(SpannableString span, double[] data);
        void showDetail(Customer customer);
        boolean isActive();
    }

    interface Presenter extends IPresenter {
        void doShowHeadData(String id);
        void doShowDetail(String id);
    }
}
