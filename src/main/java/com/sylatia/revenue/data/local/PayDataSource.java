/*
 * Supplies payment (expend) figures for the screens: the total paid, calendar records of planned
 * and actual payments, a monthly grid of four amounts, one payment with its attached file, and
 * payment statistics. getGridData takes amounts for the chosen month and the month before from
 * MainDataSource. It then picks a past, current or future layout by comparing that month with
 * today. Some methods use helpers held in fields, built from the first Context; others build new
 * helpers on AppContext for each call. One shared instance is kept, as getInstance shows.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendPlanDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.databaseEntity.ExpendPlanTable;
import com.sylatia.revenue.databaseEntity.ExpendTable;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.GridData;
import com.sylatia.revenue.entity.PactStatistic;
import com.sylatia.revenue.entity.RecordEntity;
import com.sylatia.revenue.entity.enumerate.CalendarRecordEnum;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 查询合同中的余额
 */
public class PayDataSource {

    /**
     * Lazily created shared instance; the fields below come from the first Context passed to
     * getInstance.
     */
    private static PayDataSource instance;

    /**
     * Kept so getGridData can reach MainDataSource.
     */
    private Context mContext;
    private ExpendDbHelper expendDbHelper;

    private FileDbHelper fileDbHelper;
    private FileRelationshipsDbHelper fileRelationshipsDbHelper;

    private PayDataSource(Context context) {
        mContext = context;
        expendDbHelper = new ExpendDbHelper(context);

        fileRelationshipsDbHelper = new FileRelationshipsDbHelper(context);
        fileDbHelper = new FileDbHelper(context);
    }

    /**
     * 加入绝不要把这个类写成多例的形式
     *
     * @return
     */
    public static synchronized PayDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new PayDataSource(context);
        }
        return instance;
    }


    /**
     * 获取所有的已经付款总额
     *
     * @return
     */
    public double getPayTotal() {
        return expendDbHelper.queryTotal(null, null);
    }

    /**
     * 获取所有日历上的计划付款和实际付款记录数据
     *
     * @return
     */
    public List<RecordEntity> queryPayRecordList(String startTime) {
        // Every plan row and every actual payment becomes its own record with count 1, and the
        // enum type lets the calendar tell planned from actual. All plan records come before the
        // actual ones, and same-day records are not merged here.
        List<RecordEntity> resultList = new ArrayList<>();
        //合同计划付款
        ExpendPlanDbHelper mExpendPlanDbHelper = new ExpendPlanDbHelper(AppContext.getInstance());
        List<ExpendPlanTable> recordList = mExpendPlanDbHelper.queryTableList(startTime);
        for (ExpendPlanTable expendPlanTable : recordList) {
            RecordEntity recordE = new RecordEntity();
            recordE.setMtime(expendPlanTable.getExpendTime());
            recordE.setType(CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue());
            recordE.setMcount(1);
            resultList.add(recordE);
        }
        //合同实际付款
        ExpendDbHelper mExpendDbHelper = new ExpendDbHelper(AppContext.getInstance());
        List<ExpendTable> recordDietList = mExpendDbHelper.queryTableList(startTime);
        for (ExpendTable expendTable : recordDietList) {
            RecordEntity recordE = new RecordEntity();
            recordE.setMtime(expendTable.getExpendTime());
            recordE.setType(CalendarRecordEnum.TYPE_EXPEND.getValue());
            recordE.setMcount(1);
            resultList.add(recordE);
        }
        return resultList;
    }


    /**
     * 根据选择的日期计算生成表格
     *
     * @param dateStr
     * @return
     */
    public List<GridData> getGridData(String dateStr) {
        // money[2] is left at 0 here and filled by exactly one of the three branches below.
        double[] money = new double[4];//="应付/已付/上期差额/本期余额" 0/1/2/3
        money[0] = MainDataSource.getInstance(mContext).getToPay(dateStr);
        money[1] = MainDataSource.getInstance(mContext).getFactPaid(dateStr);
        money[3] = MainDataSource.getInstance(mContext).getToPayTotal(dateStr);
        Date time = CalendarUtils.getDay(dateStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        Calendar dateNow = Calendar.getInstance();
        Calendar lastDateC = Calendar.getInstance();
        lastDateC.setTime(time);
        // The previous month is taken with Calendar.add, which clamps the day, so a 31st moved
        // into a 30-day month becomes the 30th.
        lastDateC.add(Calendar.MONTH, -1);
        String lastDateStr = CalendarUtils.getDayStr(lastDateC.getTime(), "yyyy-MM-dd");
        List<GridData> dataList;
        // Current month means the same year and month as the device clock right now.
        if ((calendar.get(Calendar.YEAR) == dateNow.get(Calendar.YEAR)) && (calendar.get(Calendar.MONTH) == dateNow.get(Calendar.MONTH))) {
            //当前月份
            money[2] = ArithUtil.sub(money[3], MainDataSource.getInstance(mContext).getFactPaid(lastDateStr));
            dataList = GridData.generatePayGridData(money, GridData.GridDataType.TYPE_CURRENT);
        } else if (((calendar.get(Calendar.YEAR) == dateNow.get(Calendar.YEAR))
                && calendar.get(Calendar.MONTH) > dateNow.get(Calendar.MONTH))
                || calendar.get(Calendar.YEAR) > dateNow.get(Calendar.YEAR)) {
            //未来月份
            money[2] = ArithUtil.sub(money[3], MainDataSource.getInstance(mContext).getToPayTotal(lastDateStr));
            dataList = GridData.generatePayGridData(money, GridData.GridDataType.TYPE_FUTURE);
        } else {
            //过去月份
            money[2] = ArithUtil.sub(money[1], MainDataSource.getInstance(mContext).getFactPaid(lastDateStr));
            dataList = GridData.generatePayGridData(money, GridData.GridDataType.TYPE_PAST);
        }
        return dataList;
    }

    public Expend getExpendByUUID(String payUUID) {
        // A null result is returned as is. Otherwise the file relationship is found by the
        // payment's guid, and the file entity by the relationship's file name, before the name is
        // copied onto the payment.
        Expend expend = expendDbHelper.findSingle(payUUID);
        if (expend != null) {
            expend.setFileRelationships(fileRelationshipsDbHelper.queryByForeignUUID(expend.getGuid()));
            if (expend.getFileRelationships() != null) {
                FileEntity fileEntity = fileDbHelper.queryByFileName(expend.getFileRelationships().getFileName());
                expend.setFileEntity(fileEntity);
                expend.setFileName(fileEntity.getFileName());
            }

        }
        return expend;
    }


    public PactStatistic getPactStatistic(String pactUUID) {
        // The pactUUID goes only into the constructor; none of the five queries below receives it.
        PactStatistic statistic = new PactStatistic(pactUUID);
        ExpendDbHelper mExpendDbHelper = new ExpendDbHelper(AppContext.getInstance());
        PactDbHelper pdb = new PactDbHelper(AppContext.getInstance());
        ExpendPlanDbHelper mExpendPlanDbHelper = new ExpendPlanDbHelper(AppContext.getInstance());

        statistic.setExpendTotal(mExpendDbHelper.queryTotal("", ""));
        statistic.setPayableTotal(pdb.queryToExpendTotal());
        statistic.setPayableCount(pdb.queryPayableCount());
        statistic.setOverduePayable(mExpendPlanDbHelper.queryOverdueTotal());
        statistic.setOverduePaybleCount(mExpendPlanDbHelper.queryOverdueCount());

        return statistic;
    }

}
