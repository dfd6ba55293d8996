/*
 * Pairs a presenter and a view for backing up data. The presenter checks the auth code, counts
 * local contracts, uploads files to Qiniu and changes the bound user. loginHasExistsCompany takes
 * both a User and a local contract count, and canUploadFiles hands over a FileEntity list.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.User;

import java.util.List;

public interface BackUpDataContract {

    interface Presenter extends IPresenter {

        void validateAuthCodeIsTheSame();

        void doLoadLocalContractCount();

        void doUploadFileToQiniu();

        void doChangeBindUser(User user);
    }

    interface View extends IView<Presenter> {

        void loginHasExistsCompany(User user, int loadLocalContractCount);

        void canUploadFiles(List<FileEntity> files);

        void backupSuccess();

        void loadedContractCount(int size);

        void changeBindUserSuccess();
    }

}
