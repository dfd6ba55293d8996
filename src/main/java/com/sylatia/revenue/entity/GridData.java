/*
 * Builds the tiles of the app's grid screens. Each GridData holds an icon resource, an amount, the
 * enum constant that supplies its title, and optionally an Activity class to open. The static
 * generate methods take a fees array whose positions map to fixed tiles. They create one GridData
 * per position, attach target classes, and return the tiles in display order. GridDataEnum
 * supplies titles and numeric codes, and GridDataType selects the past-month variant of the pay
 * grid; tiles left without a target class have no screen attached by these methods.
 */
package com.sylatia.revenue.entity;

import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.contracts.InvoicesListActivity;
import com.sylatia.revenue.ui.huikuan.ExpectReceivedActivity;
import com.sylatia.revenue.ui.huikuan.HuiKuanPlanActivity;
import com.sylatia.revenue.ui.newpay.PayListActivity;
import com.sylatia.revenue.ui.newpay.PayOrderListActivity;
import com.sylatia.revenue.ui.newpay.ToPayOrderListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据类
 */
public class GridData {

    /**
     * These hold the same numbers that GridDataType keeps for TYPE_PAST, TYPE_CURRENT and
     * TYPE_FUTURE, so the two sets must be changed together.
     */
    public static final int DATA_MONTH_PAST = -1; // 过去月份

    public static final int DATA_MONTH_CURRENT = 0; // 当前月

    public static final int DATA_MONTH__FUTURE = 1; // 未来月份

    private int imgRes; // 图片资源Id

    private String imgUrl; // 网上加载图片

    private String title; // 标题

    /**
     * Amount shown on the tile, taken from one position of the fees array passed to a generate
     * method.
     */
    private double fee;

    /**
     * Constant that set the title at construction; replacing it later through setGridDataEnum does
     * not update title.
     */
    private GridDataEnum gridDataEnum;

    /**
     * Raw Class of the screen the tile leads to; it stays null when a generate method sets none,
     * as for every profit tile.
     */
    private Class targetClass;

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public GridDataEnum getGridDataEnum() {
        return gridDataEnum;
    }

    public void setGridDataEnum(GridDataEnum gridDataEnum) {
        this.gridDataEnum = gridDataEnum;
    }

    public Class getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }

    /**
     * The title is copied from the enum's name only here. A null enum leaves title null, and later
     * calls to setGridDataEnum or GridDataEnum.setName do not change it; imgUrl and targetClass
     * start as null.
     */
    public GridData(int imgRes, double fee, GridDataEnum gridDataEnum) {
        this.imgRes = imgRes;
        this.fee = fee;
        this.gridDataEnum = gridDataEnum;
        if (gridDataEnum != null) {
            this.title = gridDataEnum.getName();
        }
    }

    /**
     * 九宫格月份类型：过去、当前、未来
     */
    public enum GridDataType {
        TYPE_PAST("过去", -1), // 过去
        TYPE_CURRENT("当前", 0), //当前月
        TYPE_FUTURE("未来", 1); //未来月


        private String name;

        /**
         * Holds the same -1/0/1 codes as the DATA_MONTH constants but has no getter, so outside
         * code can reach it only through toString.
         */
        private int value;

        private GridDataType(String name, int value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            // Joins code and name with an underscore, e.g. TYPE_PAST gives "-1_过去".
            return value + "_" + name;
        }

        public String getName() {
            return name;
        }

    }


    /**
     * 九宫格数据编号
     */
    public enum GridDataEnum {

        /**
         * The prefix groups constants by screen: HOME_ for the home grids, RECEIVE_ for the
         * receipt grids and PAY_ for the pay grid; the number is the code returned by getValue.
         */
        HOME_CURRENT_MONTH_PROFIT("当月利润", 8000),
        HOME_CURRENT_MONTH_NEW("当月新增", 8001),
        HOME_CURRENT_MONTH_OVERDUE("当月逾期", 8002),
        HOME_CURRENT_MONTH_RECEIVED("当月实收", 8003),
        HOME_CURRENT_MONTH_INVOICE("当月开票", 8004),
        HOME_CURRENT_MONTH_PAID("当月实付", 8005),

        HOME_CURRENT_MONTH_EXPECT_PROFIT("预计利润", 8010),

        HOME_CURRENT_MONTH_EXPECT_INCOME("当月预计收入", 8011),

        HOME_CURRENT_MONTH_EXPECT_PAY("当月预计支出", 8011),

        HOME_CURRENT_MONTH_EXPIRE_CONTRACT("当月到期合同", 8020),

        HOME_CURRENT_MONTH_EXPECT_PAYMENT("预计支出",8020),

        HOME_BEGIN_CASH_STREAM("期初现金流", 1001),
        HOME_END_CASH_STREAM("预计期末现金流", 1002),
        HOME_WILL_EXPENDIENT("预计支出", 1003),
        HOME_FACT_EXPENDIENT("实际支出", 1004),
        HOME_WILL_INCOME("预计收入", 1005),
        HOME_FACE_INCOME("实际收入", 1006),
        HOME_BEGIN_CASH_STREAM_WILL("预计期初现金流", 1007),
        HOME_END_CASH_STREAM_WILL("预计期末现金流", 1008),
        HOME_BEGIN_CASH_STREAM_PREV("期初现金流", 1009),
        HOME_END_CASH_STREAM_PREV("期末现金流", 1010),
        HOME_CURRENT_MONTH_PROFIT_LOSS("当月盈亏", 1011),
        HOME_CURRENT_MONTH_OUT_MONTH("当月逾期", 1012),
        HOME_WILL_MONTH_YINGKUI("预计盈亏", 1013),
        /**
         * 本月到期合同
         */
        HOME_WILL_MONTH_OUTDATE_CONTRACT("本月到期合同", 1014),

        //收款

        /**
         * 当月待收
         */
        RECEIVE_CURRENT_MONTH_TO_RECEIVED("当月待收", 2001),

        /**
         * 当月逾期
         */
        RECEIVE_CURRENT_MONTH_TO_RECEIVED_OUTDATE("当月逾期", 20011),

        /**
         * 当月新增
         */
        RECEIVE_CURRENT_MONTH_ADDED("当月新增", 2003),

        /**
         * 当月实收
         */
        RECEIVE_CURRENT_MONTH_FACT_RECEIVED("当月实收", 2004),

        /**
         * 当月预计回款
         */
        RECEIVE_CURRENT_MONTH_WILL_INCOME("当月预计回款", 2005),


        /**
         * 当月开票
         */
        RECEIVE_CURRENT_MONTH_INVOICE_FEE("当月开票", 2006),

        /**
         * 当月到期合同
         */
        RECEIVE_CURRENT_MONTH_WILL_OVER_CONTRACT("当月到期合同", 2007),


        //支出

        /**
         * 当月待付
         */
        PAY_PAST_MONTH_TO_PAY("当月待付",3005),

        PAY_CURRENT_MONTH_TO_PAY("当月待付", 3001),

        /**
         * 当月实付
         */
        PAY_CURRENT_MONTH_FACT_PAY("当月实付", 3002),

        /**
         * 对比上月支出
         */
        PAY_FACTPAY_COMPARE("对比上月支出", 3003),


        /**
         * 当月预计支出
         */
        PAY_CURRENT_MONTH_FUTURE_PAY("当月预计支出", 3004);

        /**
         * name becomes a tile's title through the GridData constructor; value is returned by
         * getValue and printed by toString.
         */
        private String name;
        private int value;

        private GridDataEnum(String name, int value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            // For example HOME_CURRENT_MONTH_PROFIT gives "8000_当月利润".
            return value + "_" + name;
        }


        public String getName() {
            return name;
        }

        /**
         * Enum constants are single shared instances, so a rename here changes the name for every
         * user of the constant for the rest of the process, though tiles already built keep their
         * copied title.
         */
        public void setName(String name) {
            this.name = name;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Same shared-instance rule as setName: the new code shows in getValue and toString
         * everywhere, even though getValue itself is final.
         */
        public void setValue(int value) {
            this.value = value;
        }

    }

    /**
     * 创建首页九宫格数据
     * 0：预计利润
     * 1：当月新增
     * 2：当月预计收入
     * 3：当月实收
     * 4：当月预计支出
     * 5：当月实付
     *
     * @param fees
     * @return
     */
    public static List<GridData> generateHomeGridData(double[] fees) {

        // fees needs at least six entries, and indexes 0 to 5 map to the tiles below in order; a
        // shorter array throws ArrayIndexOutOfBoundsException before anything is returned.
        List<GridData> gridDatas = new ArrayList<>();

        // Each label comes from the enum passed here rather than the variable name, so fees[4],
        // for example, becomes the 当月预计支出 tile.
        GridData gridProfit = new GridData(R.mipmap.cashcontrol, fees[0], GridDataEnum.HOME_CURRENT_MONTH_EXPECT_PROFIT);
        GridData gridNew = new GridData(R.mipmap.gold, fees[1], GridDataEnum.HOME_CURRENT_MONTH_NEW);
        GridData gridOver = new GridData(R.mipmap.earning, fees[2], GridDataEnum.HOME_CURRENT_MONTH_EXPECT_INCOME);
        GridData gridReceive = new GridData(R.mipmap.income, fees[3], GridDataEnum.HOME_CURRENT_MONTH_RECEIVED);
        GridData gridInvoice = new GridData(R.mipmap.expenditure, fees[4], GridDataEnum.HOME_CURRENT_MONTH_EXPECT_PAY);
        GridData gridPaid = new GridData(R.mipmap.disburse, fees[5], GridDataEnum.HOME_CURRENT_MONTH_PAID);

        // Setting a target after add still reaches the listed tile because the list holds the same
        // object; the profit tile at index 0 gets no target.
        gridDatas.add(gridProfit);
        gridDatas.add(gridNew);
        gridNew.setTargetClass(ContainerViewActivity.class);
        gridDatas.add(gridOver);
        gridOver.setTargetClass(ExpectReceivedActivity.class);
        gridDatas.add(gridReceive);
        gridReceive.setTargetClass(ContainerViewActivity.class);
        gridDatas.add(gridInvoice);
        gridInvoice.setTargetClass(ToPayOrderListActivity.class);
        gridDatas.add(gridPaid);
        gridPaid.setTargetClass(PayListActivity.class);
        return gridDatas;
    }


    /**
     * Four-tile home variant that reads fees[0] to fees[3] into expected-profit,
     * expiring-contract, expected-income and expected-payment tiles. Entries past index 3 are
     * ignored, and fewer than four throw ArrayIndexOutOfBoundsException.
     */
    public static List<GridData> generateHomeGridDataWill(double[] fees) {

        List<GridData> gridDatas = new ArrayList<>();

        GridData gridProfit = new GridData(R.mipmap.cashcontrol, fees[0], GridDataEnum.HOME_CURRENT_MONTH_EXPECT_PROFIT);
        GridData gridEpireContract = new GridData(R.mipmap.ic_grid_expire_contract, fees[1], GridDataEnum.HOME_CURRENT_MONTH_EXPIRE_CONTRACT);
        GridData gridIncome = new GridData(R.mipmap.earning, fees[2], GridDataEnum.HOME_CURRENT_MONTH_EXPECT_INCOME);

        GridData gridExpend = new GridData(R.mipmap.expenditure, fees[3], GridDataEnum.HOME_CURRENT_MONTH_EXPECT_PAYMENT);


        gridDatas.add(gridProfit);
        gridDatas.add(gridEpireContract);
        gridEpireContract.setTargetClass(ContainerViewActivity.class);
        gridDatas.add(gridIncome);
        gridIncome.setTargetClass(ExpectReceivedActivity.class);

        gridDatas.add(gridExpend);
        gridExpend.setTargetClass(ToPayOrderListActivity.class);
        return gridDatas;
    }



    /**
     * Six-tile variant built from fees[0] to fees[5] with actual profit, overdue and invoiced
     * tiles. The overdue tile opens HuiKuanPlanActivity and the invoiced tile opens
     * InvoicesListActivity, where generateHomeGridData opens the expected-income and to-pay
     * screens.
     */
    public static List<GridData> generateHomeGridDataPre(double[] fees) {

        List<GridData> gridDatas = new ArrayList<>();

        GridData gridProfit = new GridData(R.mipmap.cashcontrol, fees[0], GridDataEnum.HOME_CURRENT_MONTH_PROFIT);
        GridData gridNew = new GridData(R.mipmap.gold, fees[1], GridDataEnum.HOME_CURRENT_MONTH_NEW);
        GridData gridOver = new GridData(R.mipmap.ic_grid_overdue, fees[2], GridDataEnum.HOME_CURRENT_MONTH_OVERDUE);
        GridData gridReceive = new GridData(R.mipmap.income, fees[3], GridDataEnum.HOME_CURRENT_MONTH_RECEIVED);
        GridData gridInvoice = new GridData(R.mipmap.ic_grid_invoice, fees[4], GridDataEnum.HOME_CURRENT_MONTH_INVOICE);
        GridData gridPaid = new GridData(R.mipmap.disburse, fees[5], GridDataEnum.HOME_CURRENT_MONTH_PAID);

        gridDatas.add(gridProfit);
        gridDatas.add(gridNew);
        gridNew.setTargetClass(ContainerViewActivity.class);
        gridDatas.add(gridOver);
        gridOver.setTargetClass(HuiKuanPlanActivity.class);
        gridDatas.add(gridReceive);
        gridReceive.setTargetClass(ContainerViewActivity.class);
        gridDatas.add(gridInvoice);
        gridInvoice.setTargetClass(InvoicesListActivity.class);
        gridDatas.add(gridPaid);
        gridPaid.setTargetClass(PayListActivity.class);

        return gridDatas;
    }

    /**
     * Builds four tiles from fees[0] to fees[3]; only the first tile depends on dataType.
     */
    public static List<GridData> generatePayGridData(double[] fees, GridDataType dataType) {
        List<GridData> gridDatas = new ArrayList<>();

        // The current-month to-pay tile is the default, so TYPE_CURRENT and TYPE_FUTURE both keep
        // it.
        GridData gridPay = new GridData(R.mipmap.obligation, fees[0], GridDataEnum.PAY_CURRENT_MONTH_TO_PAY);

        // TYPE_PAST swaps in the past-month constant, which has the same title but code 3005
        // instead of 3001. A null dataType throws NullPointerException at this switch.
        switch (dataType){
            case TYPE_PAST:
                gridPay = new GridData(R.mipmap.obligation, fees[0], GridDataEnum.PAY_PAST_MONTH_TO_PAY);
                break;
        }

        GridData gridFactPay = new GridData(R.mipmap.paid, fees[1], GridDataEnum.PAY_CURRENT_MONTH_FACT_PAY);
        // The comparison tile gets no target class, so this method gives it no screen.
        GridData gridFactCompare = new GridData(R.mipmap.money, fees[2], GridDataEnum.PAY_FACTPAY_COMPARE);
        GridData gridWillPay = new GridData(R.mipmap.gation, fees[3], GridDataEnum.PAY_CURRENT_MONTH_FUTURE_PAY);

        // Targets are set after the switch so that the replacement tile built for TYPE_PAST also
        // receives PayOrderListActivity.
        gridPay.setTargetClass(PayOrderListActivity.class);
        gridFactPay.setTargetClass(PayListActivity.class);
        gridWillPay.setTargetClass(ToPayOrderListActivity.class);

        gridDatas.add(gridPay);
        gridDatas.add(gridFactPay);
        gridDatas.add(gridFactCompare);
        gridDatas.add(gridWillPay);

        return gridDatas;
    }


    /**
     * 0：当月待收
     * 1：当月新增
     * 2：当月实收
     * 3：当月开票 ；进入发票管理页
     *
     * @param fees
     * @return
     */
    public static List<GridData> generateReceiveGridData(double[] fees) throws Exception {
        // Guards the four reads below: fewer than four entries throws a checked Exception with a
        // fixed message, and extra entries are ignored. A null array throws NullPointerException
        // at this check.
        if (fees.length < 4) {
            throw new Exception("九宫格数据不正确");
        }
        List<GridData> gridDatas = new ArrayList<>();

        GridData gridHasReceive = new GridData(R.mipmap.gathering, fees[0], GridDataEnum.RECEIVE_CURRENT_MONTH_TO_RECEIVED);
        GridData gridAdd = new GridData(R.mipmap.manage, fees[1], GridDataEnum.RECEIVE_CURRENT_MONTH_ADDED);
        GridData gridFactReceive = new GridData(R.mipmap.collection, fees[2], GridDataEnum.RECEIVE_CURRENT_MONTH_FACT_RECEIVED);
        GridData gridInvoice = new GridData(R.mipmap.add, fees[3], GridDataEnum.RECEIVE_CURRENT_MONTH_INVOICE_FEE);


        // The to-receive tile opens the collection-plan screen, while the new-added and
        // actual-received tiles share ContainerViewActivity.
        gridHasReceive.setTargetClass(HuiKuanPlanActivity.class); // 回款计划
        gridAdd.setTargetClass(ContainerViewActivity.class);
        gridFactReceive.setTargetClass(ContainerViewActivity.class);
        gridInvoice.setTargetClass(InvoicesListActivity.class); // 开票

        gridDatas.add(gridHasReceive);
        gridDatas.add(gridAdd);
        gridDatas.add(gridFactReceive);
        gridDatas.add(gridInvoice);
        return gridDatas;
    }

    /**
     * 0：当月逾期 ；进入回款计划页
     * 1：当月新增
     * 2：当月实收
     * 3：当月开票 ；进入发票管理页
     *
     * @param fees
     * @return
     */
    public static List<GridData> generatePreMonthReceiveGridData(double[] fees) throws Exception {
        // Same as generateReceiveGridData except that the first tile uses the overdue constant
        // (code 20011, title 当月逾期) while keeping the HuiKuanPlanActivity target.
        if (fees.length < 4) {
            throw new Exception("九宫格数据不正确");
        }
        List<GridData> gridDatas = new ArrayList<>();

        GridData gridHasReceive = new GridData(R.mipmap.gathering, fees[0], GridDataEnum.RECEIVE_CURRENT_MONTH_TO_RECEIVED_OUTDATE);
        GridData gridAdd = new GridData(R.mipmap.manage, fees[1], GridDataEnum.RECEIVE_CURRENT_MONTH_ADDED);
        GridData gridFactReceive = new GridData(R.mipmap.collection, fees[2], GridDataEnum.RECEIVE_CURRENT_MONTH_FACT_RECEIVED);
        GridData gridInvoice = new GridData(R.mipmap.add, fees[3], GridDataEnum.RECEIVE_CURRENT_MONTH_INVOICE_FEE);


        gridHasReceive.setTargetClass(HuiKuanPlanActivity.class); // 回款计划
        gridAdd.setTargetClass(ContainerViewActivity.class);
        gridFactReceive.setTargetClass(ContainerViewActivity.class);
        gridInvoice.setTargetClass(InvoicesListActivity.class); // 开票

        gridDatas.add(gridHasReceive);
        gridDatas.add(gridAdd);
        gridDatas.add(gridFactReceive);
        gridDatas.add(gridInvoice);
        return gridDatas;
    }



    /**
     * 未来月份的九宫格数据
     *
     * @param fees
     * @return
     */
    public static List<GridData> generateFutureMonthReceiveGridData(double[] fees) throws Exception {
        if (fees.length < 4) {
            throw new Exception("九宫格数据不正确");
        }
        List<GridData> gridDatas = new ArrayList<>();

        // The third tile reads fees[2] under the actual-received constant and the fourth reads
        // fees[3] under the invoice constant. Neither gets a target class, so only the first two
        // tiles lead anywhere.
        GridData gridHasReceive = new GridData(R.mipmap.gathering, fees[0], GridDataEnum.RECEIVE_CURRENT_MONTH_TO_RECEIVED);
        GridData gridExpireContract = new GridData(R.mipmap.manage, fees[1], GridDataEnum.RECEIVE_CURRENT_MONTH_WILL_OVER_CONTRACT);
        GridData gridWillReceiveFee = new GridData(R.mipmap.collection, fees[2], GridDataEnum.RECEIVE_CURRENT_MONTH_FACT_RECEIVED);
        GridData gridAdd = new GridData(R.mipmap.add, fees[3], GridDataEnum.RECEIVE_CURRENT_MONTH_INVOICE_FEE);


        gridHasReceive.setTargetClass(HuiKuanPlanActivity.class);
        gridExpireContract.setTargetClass(ContainerViewActivity.class);

        gridDatas.add(gridHasReceive);
        gridDatas.add(gridExpireContract);
        gridDatas.add(gridWillReceiveFee);
        gridDatas.add(gridAdd);

        return gridDatas;
    }


}
