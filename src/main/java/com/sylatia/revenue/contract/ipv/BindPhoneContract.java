/*
 * Pairs a presenter and a view for requesting a verification code, binding a phone with a code and
 * password, and changing the phone. Each step has its own success call on the View.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;

public interface BindPhoneContract {

    interface Presenter extends IPresenter{

        void doGetCode(String phone);

        void doBindPhone(String phone, String code, String password, String fromAction);

        /**
         * Unlike doBindPhone, the code comes before the phone here. Both are Strings, so swapped
         * arguments still compile.
         */
        void doChangePhone(String code, String phone);
    }

    interface View extends IView<Presenter>{
        void bindSuccess();

        void showHasBindOtherLoginPlatform();

        void getCodeSuccess();

        void changePhoneSuccess();
    }

}
