/*
 * Pairs a presenter and a view for a periodic fee report and defines the row type they exchange.
 * Unlike the void presenter methods in the other contracts, the getCyclicReportList overloads
 * return their ArrayList directly. The view then receives such a list through initLayout.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;

import java.util.ArrayList;

public interface CyclicReportIPV {

    interface Presenter extends IPresenter{
        /**
         * The overloads take a year, then a year and month, then a year, month and day. A caller
         * picks one by how many int parts it passes.
         */
        ArrayList<CyclicReportData> getCyclicReportList(int years);
        ArrayList<CyclicReportData> getCyclicReportList(int years,int month);
        ArrayList<CyclicReportData> getCyclicReportList(int years,int month,int day);
    }

    interface View extends IView<Presenter>{
        void initLayout(ArrayList<CyclicReportData> reports);
    }

    /**
     * One report row: a date String plus three Double totals. The totals are boxed and start as
     * null, so a getter can return null, and unboxing that into a double throws a
     * NullPointerException.
     */
    class CyclicReportData {
        String date;
        Double feeAdded;   //应收总额
        Double feeReceived; //实收总额
        Double feePaid;       //付款

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Double getFeeAdded() {
            return feeAdded;
        }

        public void setFeeAdded(Double feeAdded) {
            this.feeAdded = feeAdded;
        }

        public Double getFeeReceived() {
            return feeReceived;
        }

        public void setFeeReceived(Double feeReceived) {
            this.feeReceived = feeReceived;
        }

        public Double getFeePaid() {
            return feePaid;
        }

        public void setFeePaid(Double feePaid) {
            this.feePaid = feePaid;
        }
    }
}
