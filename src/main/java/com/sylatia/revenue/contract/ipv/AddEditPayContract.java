/*
 * Pairs a presenter and a view for adding, editing and deleting a Pact, its files and its payable
 * categories. Every Presenter method returns void, and the View declares the outcomes. These
 * include several rejection calls, such as showFeeSmallerThanPaied, showFeeNotLimit and
 * cannotUpdateContract, and cannotUpdateContract carries a message String. doLoadTypes has a
 * counterpart in showTypes, which takes a PayableCategory list.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

public interface AddEditPayContract {

    interface Presenter extends IPresenter{

        void loadDetail(String id);

        void delete(String id);

        /**
         * localSaveFilesSuccess and localSaveFilesFail on the View take the same Pact and fromNet
         * pair, so a caller can tell which save path a result belongs to.
         */
        void saveFiles(Pact Pact, List<FileEntity> saveList, boolean fromNet);

        void addPact(Pact Pact);

        void updatePact(Pact Pact);

        void doLoadTypes();
    }

    interface View extends IView<Presenter>{

        void showDetail(Pact Pact);

        void deleteSuccess();

        void localSaveFilesSuccess(Pact Pact, boolean fromNet);

        void localSaveFilesFail(Pact Pact, boolean fromNet);

        void saveSuccess(Pact Pact);

        void updateSuccess(Pact Pact);

        void saveFail();

        void showHasExistsContract();

        void showHasExistsSerialNum();

        void showTypes(List<PayableCategory> types);

        void updateHasExistContract();

        void showFeeSmallerThanPaied();

        void showFeeNotLimit();

        void cannotUpdateContract(String message);
    }

}
