/*
 * Backs data export. The presenter exports to a path with an encoding, an auth code and an int
 * attachment flag, and reports the minimum and maximum data dates as strings.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;

public interface ExportContract {
    interface View extends IView<Presenter> {
        void showExportSuccess();

        void showMinAndMaxDate(String minTime, String maxTime);
    }

    interface Presenter extends IPresenter {
        void doExport(String outFilePath, String encoding, String authCode, int withAttachment);
        void doGetAllDataDate();
    }
}
