/*
 * Backs the contact fragment with CustomerDataSource. Two loaders fetch customers together with
 * their contract counts in tasks from requestAsyncTask and push the lists to ContactFragment.
 * deleteCustomer turns the data source's result code into a success or a failure message.
 * importCustomer calls the data source directly. The presenter holds the fragment itself instead
 * of an injected view.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.data.local.CustomerDataSource;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.customer.ImportContactActivity;
import com.sylatia.revenue.ui.fragment.ContactFragment;

import java.util.ArrayList;
import java.util.List;

public class ContactFragmentPresenter extends BasePresenter {

	private CustomerDataSource customerDataSource;
	private ContactFragment mContactFragment;

	/**
	 * The fragment must already have a context at this point, because the data source is fetched
	 * from that context here.
	 */
	public ContactFragmentPresenter(final ContactFragment mContactFragment) {
		this.mContactFragment = mContactFragment;
		this.customerDataSource = CustomerDataSource.getInstance(mContactFragment.getContext());
	}

	/**
	 * Searches one contact type by key and sends the matches to showContacts. loadContactList
	 * below runs the same query with an empty key and passes the result to setContactData together
	 * with the type.
	 */
	public void loadContactsList(final Customer.ContactType type, final String searchKey) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override
			public Object doInBackground() {
				return customerDataSource.loadCustomerListWithContractCount(searchKey, null, type);
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object result) {
				// The data source must return an ArrayList, not just any List, or this cast
				// throws.
				ArrayList<Customer> datas = (ArrayList<Customer>) result;
				mContactFragment.showContacts(datas);
			}

			@Override
			public void onFail(String msg) {

			}
		});

	}

	public void loadContactList(final Customer.ContactType type) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override
			public Object doInBackground() {
				// An empty search key is passed where loadContactsList passes the user's key.
				return customerDataSource.loadCustomerListWithContractCount("", null, type);
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object result) {
				ArrayList<Customer> customers = (ArrayList<Customer>) result;
				// The type is passed back so the fragment knows which list these customers belong
				// to.
				mContactFragment.setContactData(type, customers);
			}

			// A failed load leaves the fragment as it was.
			@Override
			public void onFail(String msg) {

			}
		});

	}

	public void deleteCustomer(final String customerUUID) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override
			public Object doInBackground() {
				return customerDataSource.delete(customerUUID);
			}

			@Override
			public void onFail(String msg) {
				// Any exception during the delete becomes a generic "try again later" message.
				mContactFragment.deleteFailed("发生异常，请稍后重试");
			}

			@Override
			public void onSuccess(Object result) {
				// Code 1 means the customer was deleted, and -1 means the customer still has
				// contracts, which blocks deletion. A null result or any other code calls neither
				// deleteSuccess nor deleteFailed. For example, a result of "1" is converted by
				// StringUtils.toInt to 1, so deleteSuccess runs.
				if (result != null) {
					int code = StringUtils.toInt(result);
					if (code == 1) {
						mContactFragment.deleteSuccess();
					} else if (code == -1) {
						mContactFragment.deleteFailed("该客户下有合同，不允许删除，请先删除合同！");
					}
				}
			}

		});
	}

	/**
	 * Unlike the other methods, this one runs on the caller's thread and returns the data source's
	 * result unchanged.
	 */
	public int importCustomer(List<ImportContactActivity.Contact> customerList){
		return customerDataSource.importCustomer(customerList);
	}
}
