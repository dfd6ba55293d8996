/*
 * Pairs a presenter and a view for login. loginSuccess receives the raw HaoResult, and the View
 * can also be sent to phone binding, to company setup, or to loginHasExistsCompany with a User and
 * a contract count. The Presenter has separate local and server count loaders, while the View has
 * a single loadedContractCount.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.User;

public interface LoginContract {

    interface Presenter extends IPresenter{

        void doLogin(String userName, String password);

        void doLoadLocalContractCount();

        void doLoadServerContractCount(User user);

        void doChangeBindUser(User user);
    }

    interface View extends IView<Presenter>{

        void loginSuccess(HaoResult ret);

        void loadedContractCount(int contractCount);

        void changedBindUserSuccess();

        void loginHasExistsCompany(User user, int loadContractCount);

        void toBindUserPhone();

        void toSetCompany();
    }

}
