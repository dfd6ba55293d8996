/*
 * Mirrors the contract add and edit flow for a Pact. The presenter adds, updates, loads, deletes
 * and saves files, and also loads payable categories, while the view gets one callback per result.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

public interface AddEditPayContract {
    interface View extends IView<Presenter> {
        /**
         * These are fee validation outcomes, and neither callback carries the amount involved.
         */
        void showFeeNotLimit();
        void showFeeSmallerThanPaied();
        void showHasExistsContractNum();
        void showHasExistsContract();
        void saveSuccess(Pact model);
        void saveFail();
        void cannotUpdateContract(String msg);
        void updateHasExistContract();
        void updateSuccess(Pact model);

        void showDetail(Pact model);
        void showTypes(List<PayableCategory> list);
        void deleteSuccess();

        //上传文件成功
        void localSaveFilesSuccess(Pact model, boolean justUpload);
        void localSaveFilesFail(Pact model, boolean justUpload);
    }

    interface Presenter extends IPresenter {
        void addContract(Pact entity);
        void updateContract(Pact entity);
        void loadDetail(String id);
        /**
         * Takes no arguments; showTypes is the matching view callback and takes the
         * PayableCategory list.
         */
        void doLoadTypes();
        void delete(String id);

        void saveFiles(Pact contract, List<FileEntity> fileEntities, boolean justUpload);
    }
}
