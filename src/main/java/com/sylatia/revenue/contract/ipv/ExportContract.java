package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;

public interface ExportContract {

    interface Presenter extends IPresenter{

        void doGetAllDataDate();

        void doExport(String startDate, String endDate, String tag, int id);
    }

    interface View extends IView<Presenter>{

        /**
         * The earliest and latest data dates arrive as Strings, ready to bound the range passed to
         * doExport.
         */
        void showMinAndMaxDate(String s, String s1);

        void showExportSuccess();
    }

}
