/*
 * Password recovery and change: request a code by phone, reset with the phone, code and new
 * password, or change with the old and new password plus acode.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;

public interface ForgetPwdContract {
    interface View extends IView<Presenter> {
        void getCodeSuccess();
        void findPwdSuccess();
    }

    interface Presenter extends IPresenter {
        void doFindPwd(String phone, String code, String newPwd);
        void doModifyPwd(String oldPwd, String newPwd, String acode);
        void doGetCode(String phone);
    }
}
