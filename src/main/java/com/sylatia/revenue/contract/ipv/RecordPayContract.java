/*
 * Pairs a view that shows PayableCategory types and an add-success callback with a presenter that
 * loads the types and adds a PaysEntity.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.PaysEntity;

import java.util.List;

public interface RecordPayContract {


    interface View extends IView<Presenter>{

        void showTypes(List<PayableCategory> data);

        void showAddSuccess();
    }

    interface Presenter extends IPresenter{

        void doLoadTypes();

        void doAddEntity(PaysEntity paysEntity);
    }

}
