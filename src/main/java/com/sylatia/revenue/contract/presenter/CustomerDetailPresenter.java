/*
 * Loads data for a customer detail screen in the background and hands the formatted results to the
 * view. doShowHeadData picks the contract source or the payment source by contact type, then
 * builds one summary line with its four amounts colored. doShowDetail loads the customer record.
 * Both run their queries through requestAsyncTask, so doInBackground does the data work and
 * onSuccess drives the view. onFail does nothing, so a failed task leaves the view unchanged.
 */
package com.sylatia.revenue.contract.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.contract.ipv.CustomerDetailContract;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.CustomerDataSource;
import com.sylatia.revenue.entity.Customer;

public class CustomerDetailPresenter extends BasePresenter<CustomerDetailContract.View> implements CustomerDetailContract.Presenter {

	public CustomerDetailPresenter(IView view) {
		super(view);
	}

	@Override public void doShowHeadData(final String customerId,final Customer.ContactType contactType) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override public Object doInBackground() {
				double[] data;
				// The three customer-side types read the contract totals, and Supplier reads the
				// payment-side totals using the activity as context. Any other type yields null,
				// which onSuccess ignores.
				switch(contactType){
					case unFinishedCustomers:
					case FinishedCustomers:
					case Customer:
						data = ContractDataSource.getInstance().queryHeadData(customerId);
						break;
					case Supplier:
						data = ContractPaysDataSource.getInstance(mView.getMActivity()).queryHeadData(customerId);
						break;
					default:
						data = null;
						break;
				}
				return data;
			}

			@Override public void onSuccess(Object object) {
				if (object != null) {
					double[] data = (double[]) object;
					// Indices 0, 1, 2 and 4 are used here as the contract, received, outstanding
					// and invoiced amounts. Index 3 is not read here, but the whole array is still
					// passed to the view.
					String notReceivedFeeStr = StringUtils.formatAmount(data[2]);
					String receivedFeeStr = StringUtils.formatAmount(data[1]);
					String  contractFeeStr= StringUtils.formatAmount(data[0]);
					String invoiceMoneyStr = StringUtils.formatAmount(data[4]);
					String priceTitle = "总计：待收 " + notReceivedFeeStr + "   ";
					String receivedTitle = "实收 " + receivedFeeStr + "   ";
					String contractTitle = "合同 " + contractFeeStr + "   ";
					String invoiceTitle = "开票 " + invoiceMoneyStr + "   ";
					// For Supplier only the first two labels switch to the payable wording; the
					// invoice label stays as it is.
					switch (contactType) {
					case Supplier:
						priceTitle = "总计：待付 " + notReceivedFeeStr + "   ";
						receivedTitle = "实付 " + receivedFeeStr + "   ";
						contractTitle = "合同 " + contractFeeStr + "   ";
						break;
					default:

						break;
					}
					SpannableString spannableString = new SpannableString(
							priceTitle + receivedTitle + contractTitle + invoiceTitle);
					ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2c84f2"));
					// Each segment starts with a fixed prefix and ends with three spaces. The
					// first prefix is 6 characters and the others are 3, so each span starts just
					// after its prefix. For example, if the outstanding amount formats as "100",
					// priceTitle is 12 characters long and the span covers 6 to 9, exactly the
					// amount.
					spannableString.setSpan(colorSpan, 6, priceTitle.length() - 3,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#2c84f2"));
					// Offsets add up along the string: this segment starts at priceTitle.length(),
					// so adding 3 skips its prefix.
					spannableString.setSpan(colorSpan2, priceTitle.length() + 3,
							priceTitle.length() + receivedTitle.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#2c84f2"));
					spannableString.setSpan(colorSpan3, priceTitle.length()+receivedTitle.length()+3, priceTitle.length() + receivedTitle.length() + contractTitle.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(Color.parseColor("#2c84f2"));
					spannableString.setSpan(colorSpan4, priceTitle.length() + receivedTitle.length() + contractTitle.length()+3, priceTitle.length() + receivedTitle.length() + contractTitle.length() + invoiceTitle.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					mView.showHeadData(spannableString, data);
				}
			}

			@Override public void onFail(String msg) {

			}
		});
	}

	@Override public void doShowDetail(final String customerId) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override public Object doInBackground() {
				return CustomerDataSource.getInstance(mActivity).loadDetail(customerId);
			}

			@Override public void onSuccess(Object object) {
				// A non-null customer is shown; a null result from loadDetail shows a failure with
				// an empty message.
				if(object!=null){
					Customer c = (Customer) object;
					if(c!=null){
						mView.showDetail(c);
					}else{
						mView.showFail("");
					}
				}else{
					mView.showFail("");
				}
			}

			@Override public void onFail(String msg) {

			}
		});
	}
}
