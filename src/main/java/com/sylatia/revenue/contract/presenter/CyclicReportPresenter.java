/*
 * Builds fee reports by period: one row per year, per month of a year, or per day of a month. Each
 * row holds new contract fees and received amounts from the contract source, and paid amounts from
 * the payment source. The three list methods run their queries directly on the calling thread,
 * push the list to the view with initLayout, and also return it. The view is set by injection
 * after construction, so it can be used in the list methods but not in the constructor.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.contract.ipv.CyclicReportIPV;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

@ActivityScope
public class CyclicReportPresenter extends BasePresenter<CyclicReportIPV.View> implements CyclicReportIPV.Presenter {

	private ContractDataSource contractDataSource;

	private ContractPaysDataSource contractPaysDataSource;

	@Inject public CyclicReportPresenter() {
		contractDataSource = ContractDataSource.getInstance();
		contractPaysDataSource = ContractPaysDataSource.getInstance(AppContext.getInstance());
	}

	/**
	 * Returns every year from the begin year to the current year, both included. For example, a
	 * begin year three before the current one gives an array of 4 entries.
	 */
	private int[] getYears(int yearRange){
		int currentYear = CalendarUtils.getYear(Calendar.getInstance());
		int beginYear=CalendarUtils.getBeginYear();
		int[] array = new int[currentYear - beginYear + 1];
		for (int i = 0; i < array.length; i++) {
			array[i] = beginYear + i;
		}
		return array;
	}

	/**
	 * Returns 1 through count. A count of 0 gives an empty array, so the report has no rows.
	 */
	private int[] getKeys(int count){
		int[] array = new int[count];
		for (int i = 0; i < array.length; i++) {
			array[i] = i + 1;
		}
		return array;
	}

	@Override
	public ArrayList<CyclicReportIPV.CyclicReportData> getCyclicReportList(int cyclicMode) {



		int[] years = getYears(cyclicMode);

		ArrayList<CyclicReportIPV.CyclicReportData> cyclicReportDatas=new ArrayList<CyclicReportIPV.CyclicReportData>();

		for (int year : years) {
			CyclicReportIPV.CyclicReportData cyclicReportData = new CyclicReportIPV.CyclicReportData();
			// The row label is the bare year number, with nothing around it.
			cyclicReportData.setDate(String.format("%d",year));
			cyclicReportData.setFeeAdded(contractDataSource.getNewContractFee(year));
			cyclicReportData.setFeePaid(contractPaysDataSource.getPaid(year));
			cyclicReportData.setFeeReceived(contractDataSource.getReceived(year));
			cyclicReportDatas.add(cyclicReportData);
		}

		mView.initLayout(cyclicReportDatas);

		return cyclicReportDatas;
	}

	@Override
	public ArrayList<CyclicReportIPV.CyclicReportData> getCyclicReportList(int year,int cyclicMode) {

		// Always twelve rows, months 1 to 12, passed to the data sources as 1-based months.
		int[] months = getKeys(12);

		ArrayList<CyclicReportIPV.CyclicReportData> cyclicReportDatas=new ArrayList<CyclicReportIPV.CyclicReportData>();

		for (int month : months) {
			CyclicReportIPV.CyclicReportData cyclicReportData = new CyclicReportIPV.CyclicReportData();
			cyclicReportData.setDate(String.format("%d",month));
			cyclicReportData.setFeeAdded(contractDataSource.getNewContractFee(year,month));
			cyclicReportData.setFeePaid(contractPaysDataSource.getPaid(year,month));
			cyclicReportData.setFeeReceived(contractDataSource.getReceived(year,month));
			cyclicReportDatas.add(cyclicReportData);
		}

		mView.initLayout(cyclicReportDatas);

		return cyclicReportDatas;
	}

	private int[] getDays(int year,int month){
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, hence month-1. The day is set to 1 so that a current day
		// past the target month's end cannot roll the calendar into the next month before the
		// maximum is read. For example, February of a leap year gives 29 keys.
		calendar.set(year,month-1,1);
		int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		return getKeys(count);
	}

	@Override
	public ArrayList<CyclicReportIPV.CyclicReportData> getCyclicReportList(int year,int month, int cyclicMode) {
		int[] days = getDays(year,month);
		ArrayList<CyclicReportIPV.CyclicReportData> cyclicReportDatas=new ArrayList<CyclicReportIPV.CyclicReportData>();
		for (int day : days) {
			CyclicReportIPV.CyclicReportData cyclicReportData = new CyclicReportIPV.CyclicReportData();
			cyclicReportData.setDate(String.format("%d", day));
			cyclicReportData.setFeeAdded(contractDataSource.getNewContractFee(year,month,day));
			cyclicReportData.setFeePaid(contractPaysDataSource.getPaid(year,month,day));
			cyclicReportData.setFeeReceived(contractDataSource.getReceived(year,month,day));
			cyclicReportDatas.add(cyclicReportData);
		}

		mView.initLayout(cyclicReportDatas);

		return cyclicReportDatas;
	}
}
