/*
 * Pairs a presenter and a view for creating, editing and deleting a Contract and its attached
 * files. Every Presenter method returns void, and the View declares the matching outcomes.
 * saveFiles and both localSaveFiles calls carry the Contract. getNextSerialNumber has a
 * counterpart in setSerialNumber, which takes a String. Two separate calls report that the
 * contract or the serial number already exists.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.FileEntity;

import java.util.List;

public interface AddEditContractsContract {

    interface Presenter extends IPresenter{

        void loadDetail(String id);

        void delete(String id);

        void saveFiles(Contract contract, List<FileEntity> saveList);

        void addContract(Contract Contract);

        void updateContract(Contract Contract);

        void getNextSerialNumber();
    }

    interface View extends IView<Presenter>{

        void showDetail(Contract contract);

        void deleteSuccess();

        void localSaveFilesSuccess(Contract Contract);

        void localSaveFilesFail(Contract Contract);

        void saveSuccess(Contract Contract);

        void updateSuccess(Contract Contract);

        void saveFail();

        void setSerialNumber(String serialNumberTitle);

        void showHasExistsContract();

        void showHasExistsSerialNum();
    }

}
