/*
 * Pairs a view and a presenter for adding, editing, loading and deleting a Contract and saving its
 * files. Presenter methods take the user's input, and view callbacks report each outcome.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.FileEntity;

import java.util.List;

public interface AddEditContractsContract {
    interface View extends IView<Presenter> {
        void showHasExistsContractNum();
        void showHasExistsContract();
        void saveSuccess(Contract model);
        void saveFail();
        /**
         * Unlike the other failure callbacks, this one carries a message string.
         */
        void cannotUpdateContract(String msg);
        void updateHasExistContract();
        void updateSuccess(Contract model);

        void showDetail(Contract model);
        void deleteSuccess();

        //上传文件成功
        void localSaveFilesSuccess(Contract model, boolean justUpload);
        void localSaveFilesFail(Contract model, boolean justUpload);
    }

    interface Presenter extends IPresenter {
        void addContract(Contract entity);
        void updateContract(Contract entity);
        void loadDetail(String id);
        void delete(String id);

        /**
         * Both file callbacks on the view take a Contract and a justUpload flag, the same shape as
         * this method's arguments.
         */
        void saveFiles(Contract contract, List<FileEntity> fileEntities, boolean justUpload);
    }
}
