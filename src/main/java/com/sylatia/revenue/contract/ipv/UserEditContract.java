/*
 * Pairs a view showing a User and a CompanyEntity with a presenter that loads both without
 * arguments and updates user data from a HashMap of String keys to Object values.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.entity.User;

import java.util.HashMap;

public interface UserEditContract {

    interface View extends IView<Presenter>{

        void showUserInfo(User user);

        void showCompanyInfo(CompanyEntity entity);

        void showUpdateSuccess();
    }

    interface Presenter extends IPresenter{

        void doLoadUserInfo();

        void doLoadCompanyInfo();

        void doUpdateUserInfo(HashMap<String,Object> hashMap);
    }

}
