/*
 * Pairs a presenter and a view for exporting data to an email address over a start and end date
 * range, with an int type. The available range comes back as min and max date Strings.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;

public interface ExportContract {

    interface Presenter extends IPresenter{

        void doGetAllDataDate();

        void doExport(String email, String startDate, String endDate, int type);
    }

    interface View extends IView<Presenter>{

        void showMinAndMaxDate(String minDate, String maxDate);

        void showExportSuccess();
    }

}
