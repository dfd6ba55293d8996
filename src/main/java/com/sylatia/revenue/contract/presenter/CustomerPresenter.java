/*
 * Drives the customer list screen: paged, name-filtered loading by contact type, adding a customer
 * and fetching the newest one. The data source is set in start, so start must run while the view
 * is active before any other method. Otherwise the background calls dereference a null field.
 * Results reach the view in onSuccess, mostly only while the view is active.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.contract.ipv.CustomerContract;
import com.sylatia.revenue.data.local.CustomerDataSource;
import com.sylatia.revenue.entity.Customer;

import java.util.List;

public class CustomerPresenter extends BasePresenter implements CustomerContract.Presenter {

	private static final String TAG = "CustomerPresenter";

	/**
	 * Holds the same view object as the base class, cast to the list contract. The constructor
	 * throws ClassCastException if a view of another type is passed.
	 */
	private final CustomerContract.View mCustomerView;

	private CustomerDataSource customerDataSource;

	public CustomerPresenter(IView view) {
		super(view);
		mCustomerView = (CustomerContract.View) view;
	}

	@Override public void start(String... strings) {
		if (mCustomerView.isActive()) {
			customerDataSource = CustomerDataSource.getInstance(mCustomerView.getMActivity());
		}
	}

	@Override public void loadCustomerList(String key, final int page, boolean needDelay, final Customer.ContactType contactType) {
		// This Customer serves only as a query filter carrying the search key and the contact
		// type; loadList pages by it.
		final Customer customer=new Customer();
		customer.setName(key);
		customer.setContactType(contactType);
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override public Object doInBackground() {
				return customerDataSource.loadList(page, customer);
			}

			@Override public void onFail(String msg) {

			}

			@Override public void onSuccess(Object object) {
				if(object==null){
						mCustomerView.showEmptyCustomer();
				}
				List<Customer> customers = (List<Customer>) object;
				// Checked so nothing is drawn on an inactive view. A null or empty list then shows
				// the empty state.
				if(!mCustomerView.isActive()){
					return;
				}
				if(customers==null || customers.isEmpty()){
					mCustomerView.showEmptyCustomer();
					return;
				}
				mCustomerView.showCustomerList(customers);
			}
		});

	}

	@Override public void saveCustomer(final Customer customer) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override public Object doInBackground() {
				return customerDataSource.saveBean(customer);
			}

			@Override public void onFail(String msg) {

			}

			@Override public void onSuccess(Object result) {
				// null means the save failed and -1 means the customer already exists. Any other
				// code counts as success.
				if(result!=null){
					int resultCode=StringUtils.toInt(result);
					if(resultCode==-1){
						if(mCustomerView.isActive()){
							mCustomerView.showAddExists();
						}
					}else {
						if(mCustomerView.isActive()){
							mCustomerView.showAddSuccess();

						}
					}
				}else{
					if(mCustomerView.isActive()){
						mCustomerView.showAddFail();

					}
				}
			}
		});
	}

	@Override public void findLatest() {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override public Object doInBackground() {
				return customerDataSource.findLatest();
			}

			@Override public void onFail(String msg) {

			}

			// Unlike the other callbacks in this class, this one does not check isActive before
			// calling the view.
			@Override public void onSuccess(Object object) {
				if(object!=null){
					Customer c = (Customer) object;
					mCustomerView.getLatestSuccess(c);
				}
			}
		});
	}
}
