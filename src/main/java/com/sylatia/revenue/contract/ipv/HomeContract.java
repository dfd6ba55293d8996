/*
 * Pairs a presenter and a view for the home screen. loadData takes a yyyyMM String, and the header
 * comes back as a SpannableString with a ContractStatistic. Grid data is loaded by a sync date.
 * showCalendarBluePoint has no matching View call here.
 */
package com.sylatia.revenue.contract.ipv;

import android.text.SpannableString;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.ContractStatistic;
import com.sylatia.revenue.entity.GridData;

import java.util.List;

public interface HomeContract {

    interface Presenter extends IPresenter{

        void loadData(String yyyyMM);

        void doLoadGridData(String syncDate);

        void showCalendarBluePoint(String getyyyyMM);
    }

    interface View extends IView<Presenter>{

        void showHeadData(SpannableString string, ContractStatistic data);

        void showGridData(List<GridData> gridData);
    }

}
