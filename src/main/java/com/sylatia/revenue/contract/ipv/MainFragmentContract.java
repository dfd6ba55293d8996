package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.GridData;
import com.jn.chart.data.BarEntry;
import com.jn.chart.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen and its presenter are paired as nested View and Presenter, and View is bound to this
 * Presenter through IView<Presenter>.
 */
public interface MainFragmentContract {

    interface View extends IView<Presenter>{

        /**
         * 显示保存当前现金流成功
         */
        void showUpdateCurrentMonthFlowSuccess();

        /**
         * 显示月份最小值
         * @param mindate 月份最小值
         */
        void showMinDate(String mindate);

        /**
         * 设置组合图表分析中的参数值
         * @param xLabels X轴
         * @param income 收入
         * @param expend 支出
         * @param cashFlow 现金流
         */
        void showCombData(ArrayList<String>xLabels,ArrayList<Entry> income,ArrayList<Entry> expend,ArrayList<BarEntry> cashFlow);

        /**
         * 设置更多组合图表分析中的参数值
         * @param xLabels X轴
         * @param income 收入
         * @param expend 支出
         * @param cashFlow 现金流
         */
        void showMoreCombData(ArrayList<String>xLabels,ArrayList<Entry> income,ArrayList<Entry> expend,ArrayList<BarEntry> cashFlow);

        void showCurrentCashFlow(double cashFlow);

        /**
         * Unlike PayHomeContract.showGridData, this one also receives the date the grid belongs
         * to.
         */
        void showGridData(List<GridData> list,String date);

        void showUpdateCurrentCashFlowSuccess();
    }

    /**
     * Every request returns void, so results reach the screen only through the View callbacks
     * above.
     */
    interface Presenter extends IPresenter{

        void doUpdateCurrentMonthCashFlow(String month,double cashFlow);

        void doGetMinDate();

        /**
         * minDate is a String, the same type showMinDate receives.
         */
        void doShowCombData(String minDate);

        void doShowMoreCombData(String minDate);

        /**
         * The month String comes first and the cash flow double second.
         */
        void doUpdateCurrentCashFlow(String month,double cashFlow);

        void doGetCurrentCashFlow(String date);

    }


}
