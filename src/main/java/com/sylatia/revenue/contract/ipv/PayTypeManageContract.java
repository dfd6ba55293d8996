/*
 * Declares the view and presenter for managing PayableCategory entries, split into a system list
 * and a custom list. The presenter adds, deletes and updates categories and changes their
 * selection, and the view gets one callback per list and per outcome.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.PayableCategory;

import java.util.List;

public interface PayTypeManageContract {

    interface View extends IView<Presenter>{
        void showListSystem(List<PayableCategory> list);

        void showListCustom(List<PayableCategory> list);

        void showAddSuccess();

        /**
         * Overloads the no-argument showAddSuccess with a version that carries the added category.
         */
        void showAddSuccess(PayableCategory category);

        void showUpdateSelectedSuccess();

        void showDeleteSuccess();

        void returnDatas(PayableCategory category);
    }



    interface Presenter extends IPresenter{

        void doShowListSystem();

        /**
         * uuid is a String and selected an int.
         */
        void doUpdateSelected(String uuid ,int selected);

        void doShowListCustom();

        void doAddPayType(List<PayableCategory> list);

        void doAddPayType(PayableCategory category);

        void doDelete(String categoryId);
        void doUpdate(PayableCategory category);

        void doShowCategory();
    }

}
