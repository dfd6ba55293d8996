/*
 * Drives the customer edit screen: it loads a customer for editing, saves one, and looks up a
 * saved customer by name. Each step goes through requestAsyncTask, and the view is updated in
 * onSuccess.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.contract.ipv.CustomerEditContract;
import com.sylatia.revenue.data.local.CustomerDataSource;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.utils.Logger;

public class CustomerEditPresenter extends BasePresenter<CustomerEditContract.View> implements CustomerEditContract.Presenter {

	public CustomerEditPresenter(IView view) {
		super(view);

	}

	@Override public void doShowDetail(final String customerId) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override public Object doInBackground() {
				return CustomerDataSource.getInstance(mActivity).loadDetail(customerId);
			}

			@Override public void onSuccess(Object object) {
				// A null load result leaves the view unchanged, with no failure shown.
				if(object!=null){
					Customer c = (Customer) object;
					if(c!=null)
						mView.showDetail(c);
				}
			}

			@Override public void onFail(String msg) {

			}
		});
	}


	@Override
	public void saveCustomer(final Customer customer,String id) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override public Object doInBackground() {
				return CustomerDataSource.getInstance(mActivity).saveBean(customer);
			}

			// The save returns a code: -1 means the name is already taken and 1 means saved. Any
			// other code gets no view callback.
			@Override public void onSuccess(Object resultInt) {
				int i=StringUtils.toInt(resultInt);
				if(i==-1){
					mView.showFail("该客户名已存在，请更换其他客户名");
				} else if(i==1){
					mView.saveSuccess(customer);
				}
			}

			@Override public void onFail(String msg) {

			}
		});
	}

	@Override public void getLastSavedCustomer(final String customerName) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override
			public Object doInBackground() {
				// Looks up a stored record by its name so the view can receive it. A null result
				// is ignored and a failure is only logged.
				return CustomerDataSource.getInstance(mActivity).getSingleCustomerByName(customerName);
			}

			@Override public void onFail(String msg) {
				Logger.d(msg);
			}

			@Override
			public void onSuccess(Object object) {
				if (object != null) {
					Customer customer = (Customer) object;
					mView.returnLastSavedCustomer(customer);
				}
			}
		});
	}
}
