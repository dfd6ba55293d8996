/*
 * Links a phone-binding view and presenter: request a code, bind a phone using the code plus
 * unionId and loginType, or change the phone. Each action has its own success callback.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;

public interface BindPhoneContract {
    interface View extends IView<Presenter> {
        void getCodeSuccess();
        void showHasBindOtherLoginPlatform();
        void bindSuccess();
        void changePhoneSuccess();
    }

    interface Presenter extends IPresenter {
        void doBindPhone(String phone, String code, String unionId,String loginType);
        void doGetCode(String phone);
        void doChangePhone(String phone, String code);
    }
}
