/*
 * Pairs a presenter that loads invoice data by keyword with a view that receives the resulting
 * InvoicesData list.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.InvoicesData;

import java.util.List;

public interface InvoicesListContract {

    interface Presenter extends IPresenter{

        void doShowData(String keyword);
    }

    interface View extends IView<Presenter>{

        void showData(List<InvoicesData> datas);
    }

}
