package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;

public interface ForgetPwdContract {

    interface Presenter extends IPresenter{
        void doGetCode(String phone);
        /**
         * The phone, the verification code and the new password are passed in that order.
         */
        void doFindPwd(String telephone, String verifyCode, String newPassword);
        void doModifyPwd(String telephone, String verifyCode, String newPassword);
    }

    interface View extends IView<Presenter>{
        /**
         * Only finding the password has a success callback; doModifyPwd has none here.
         */
        void getCodeSuccess();
        void findPwdSuccess();
    }

}
