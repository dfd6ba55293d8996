/*
 * Pairs a view showing PayableCategory types with a presenter that loads them and adds a
 * PayableEntity; the add-success callback hands a PayableEntity back to the view.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.PayableEntity;

import java.util.List;

public interface RecordToPayOrderContract {


    interface View extends IView<Presenter>{

        void showTypes(List<PayableCategory> list);

        void showAddSuccess(PayableEntity entity);
    }

    interface Presenter extends IPresenter{

        void doLoadTypes();

        void doAddEntity(PayableEntity entity);
    }

}
