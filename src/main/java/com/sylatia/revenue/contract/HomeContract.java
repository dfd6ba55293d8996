/*
 * Backs a home screen. For a string argument, the presenter delivers header text and numbers and
 * loads grid cells, and it also offers showCalendarBluePoint, which has no matching view callback.
 */
package com.sylatia.revenue.contract;

import android.text.SpannableString;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.GridData;

import java.util.List;

public interface HomeContract {
    interface View extends IView<Presenter> {
        void showHeadData(SpannableString span, double[] data);
        void showGridData(List<GridData> grids);
    }

    interface Presenter extends IPresenter {
        void doShowHeadData(String date);
        void doLoadGridData(String str);
        void showCalendarBluePoint(String str);
    }
}
