package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;

public interface ForgetPwdContract {

    interface Presenter extends IPresenter{
        void doGetCode(String phone);
        /**
         * Both the new password and its confirmation are passed on as they are.
         */
        void doFindPwd(String newPwd, String confirmPwd, String phone);
        void doModifyPwd(String code, String newPwd, String confirmPwd);
    }

    interface View extends IView<Presenter>{
        /**
         * Only finding the password has a success callback; doModifyPwd has none here.
         */
        void getCodeSuccess();
        void findPwdSuccess();
    }

}
