/*
 * Joins a backup screen to its presenter, which checks auth codes, counts local contracts, changes
 * the bound user and uploads files, with a view callback for each result.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.User;

import java.util.List;

public interface BackUpDataContract {
    interface View extends IView<Presenter> {

        /**
         * Carries both the User and a count, unlike the single-value callbacks beside it.
         */
        void loginHasExistsCompany(User user, int num);
        void loadedContractCount(int num);
        void backupSuccess();
        void changeBindUserSuccess();
        void canUploadFiles(List<FileEntity> fileEntities);
    }

    interface Presenter extends IPresenter {
        void validateAuthCodeIsTheSame();
        void doLoadLocalContractCount();
        void doChangeBindUser(User user);

        void doUploadFileToQiniu();
    }
}
