/*
 * Loads and deletes customers for the customer list screen, passing data source results to the
 * view. The query runs in CustomerDataSource off the view's activity context through
 * BasePresenter's async task helper. The view then gets either an empty state or the list plus a
 * count of finished customers. Deletion works the same way and maps the data source's integer
 * result to view callbacks. The constructor casts its argument to CustomerListContract.View, so
 * the view must implement that type.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.contract.ipv.CustomerListContract;
import com.sylatia.revenue.data.local.CustomerDataSource;
import com.sylatia.revenue.entity.Customer;

import java.util.List;

public class CustomerListPresenter extends BasePresenter implements CustomerListContract.Presenter {

    private static final String TAG = "CustomerListPresenter";
    private CustomerListContract.View mView;
    private CustomerDataSource customerDataSource;

    public CustomerListPresenter(IView baseView) {
        super(baseView);
        mView = (CustomerListContract.View) baseView;
        customerDataSource = CustomerDataSource.getInstance(mView.getMActivity());
    }

    @Override
    public void loadCustomerList(final String searchKey, final boolean isFinished, boolean showProgress) {

        // The isFinished flag picks which contact type to query; searchKey is passed through as
        // given and the second filter argument is always null.
        requestAsyncTask(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return customerDataSource.loadCustomerListWithContractCount(searchKey, null,
                        isFinished ? Customer.ContactType.FinishedCustomers : Customer.ContactType.unFinishedCustomers);
            }

            @Override
            public void onFail(String error) {
                mView.showEmptyCustomer();
            }

            @Override
            public void onSuccess(Object result) {
                // A null result, an empty list and onFail all end in showEmptyCustomer, so the
                // view gets no separate error state here.
                if (result == null){
                    mView.showEmptyCustomer();
                }else {
                    List<Customer> list = (List<Customer>) result;
                    if (list == null || list.isEmpty()){
                        mView.showEmptyCustomer();
                        return;
                    }
                    // The list is shown first, and then the finished count taken from that same
                    // list.
                    mView.showCustomerList(list);

                    //show finished conutract number
                    int finishedCount = getFinishedCountFromList(list);
                    mView.showContractFinishedCount(finishedCount);
                }
            }
        });

    }

    /**
     * Counts customers whose contracts are all finished, plus customers with no contracts. For
     * example, (contracts, finished) pairs of (0,0), (3,3) and (3,2) give 2: the first counts for
     * having no contracts, the second because both numbers match, and the third does not count. A
     * null list gives 0.
     */
    private int getFinishedCountFromList(List<Customer> list) {
        int finishedCount = 0;
        if (list == null){
            return finishedCount;
        }
        for (Customer item : list) {
            //已完结合同数统计：客户下合同都完全回款（无合同的客户也计入）
            if (item.getContractCount() == 0 || (item.getContractFinishedCount() > 0
                    && item.getContractCount() == item.getContractFinishedCount())){
                finishedCount ++;
            }
        }
        return finishedCount;
    }

    @Override
    public void deleteCustomer(final String id) {
        requestAsyncTask(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return customerDataSource.delete(id);
            }

            @Override
            public void onFail(String error) {
                mView.deleteFailed();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null){
                    // StringUtils.toInt converts the result: 1 means deleted and -1 means the
                    // customer is in use. Any other value, or a null result, calls back nothing.
                    int r = StringUtils.toInt(result);
                    if (r == 1){
                        mView.deleteSuccess();
                    }else if(r == -1){
                        mView.deleteHasUsed();
                    }
                }
            }
        });
    }

    @Override
    public void start(String... args) {

    }
}
