/*
 * Declares the view and presenter for registration by phone. The presenter requests a code for a
 * phone number and registers a User with a code, and the view receives HaoResult outcomes or a
 * User.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.User;

public interface RegisterContract {


    interface View extends IView<Presenter>{

        void getCodeSuccess();

        void showRegisterAlert(HaoResult result);

        void registerSuccess(HaoResult result);

        void unionLoginSuccess(User user);
    }

    interface Presenter extends IPresenter{

        void doRegisterGetCode(String phone);

        void doRegister(User user, String code);

    }


}
