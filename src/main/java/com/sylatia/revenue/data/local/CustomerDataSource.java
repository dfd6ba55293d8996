/*
 * Customer reads come straight from the local customer table, while adds, updates, deletes and
 * contact imports are posted to the server and, on success, start a sync through AppContext so
 * that local tables pick up the change. One shared instance, built on the first getInstance call,
 * holds the customer, contract and expense table helpers plus one network request object. saveBean
 * and delete check local tables first and return -1 without any request when a check fails;
 * otherwise they return 1 whatever the request's outcome. Server failures on add and update reach
 * the UI only as a ContactFragmentEvent message.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;
import android.os.Message;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.ContactFragmentEvent;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.data.DataSource;
import com.sylatia.revenue.data.local.db.dbhelper.CustomerDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.ExpendDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.customer.ImportContactActivity;
import com.sylatia.revenue.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerDataSource implements DataSource<Customer> {

    /**
     * Shared instance; the Context given on the first getInstance call is the one kept for all
     * later work.
     */
    private static CustomerDataSource instance;

    private CustomerDbHelper customerDbHelper;
    private PactDbHelper pactDbHelper;
    private ExpendDbHelper expendDbHelper;
    private NetRequestBiz mNetRequestBiz;
    private Context mContext;

    private CustomerDataSource(Context context) {
        customerDbHelper = new CustomerDbHelper(context);
        pactDbHelper = new PactDbHelper(context);
        expendDbHelper = new ExpendDbHelper(context);
        mContext = context;
        mNetRequestBiz = new NetRequestBizImpl();
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances; the context passed on any
     * later call is ignored.
     */
    public static synchronized CustomerDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new CustomerDataSource(context);
        }
        return instance;
    }

    @Override
    public List<Customer> loadList(int pageIndex, Customer condition) {
        return customerDbHelper.query(pageIndex, Config.PAGE_SIZE, condition);
    }

    /**
     * Runs one extra contract query per returned customer to fill its invoice fee, so the cost
     * grows with the list length.
     */
    public List<Customer> loadCustomerListWithContractCount(String filterStr,Customer condition, Customer.ContactType tyep) {
        List<Customer> customerList = customerDbHelper.queryWithContractCount(filterStr,Config.PAGE_SIZE, condition, tyep);
        ContractDataSource contractDataSource = ContractDataSource.getInstance();
        for (Customer customer : customerList) {
            customer.setInvoiceFee(contractDataSource.queryInvoiceTotalFeeByCustomer(customer.getGuid()));
        }
        return customerList;
    }

    @Override
    public Customer loadDetail(String uuid) {
        return customerDbHelper.findSingle(uuid);
    }

    public Customer getSingleCustomerByName(String contractTenant) {
        return customerDbHelper.querySingleCustomerByName(contractTenant);
    }

    /**
     * @param customer
     * "name": 客户名称
     * “contact”：联系人
     * "telephone":联系人电话
     * "contact2":联系人2
     * "telephone2":联系人2电话
     * "account_number"：银行账号
     * "bank_name":银行开户行
     * "account_key":开户行电话
     * "type":客户类型
     * “remark”；备注
     * “id”:id
     * @return
     */
    private Map<String, Object> getParamsByCustomer(Customer customer) {
        // Empty or null text fields are left out, so the server receives only the values that are
        // filled in; "address" is sent too.
        Map<String, Object> params = new HashMap<String, Object>();
        if (StringUtils.isNotEmpty(customer.getName()))
            params.put("name", customer.getName());
        if (StringUtils.isNotEmpty(customer.getContact()))
            params.put("contact", customer.getContact());
        if (StringUtils.isNotEmpty(customer.getPhone()))
            params.put("telephone", customer.getPhone());
        if (StringUtils.isNotEmpty(customer.getContact2()))
            params.put("contact2", customer.getContact2());
        if (StringUtils.isNotEmpty(customer.getPhone2()))
            params.put("telephone2", customer.getPhone2());
        if (StringUtils.isNotEmpty(customer.getRemark()))
            params.put("remark", customer.getRemark());

        if (StringUtils.isNotEmpty(customer.getAddress()))
            params.put("address", customer.getAddress());

        if (StringUtils.isNotEmpty(customer.getName()))
            params.put("name", customer.getName());

        if (StringUtils.isNotEmpty(customer.getAccountNum()))
            params.put("account_number", customer.getAccountNum());
        if (StringUtils.isNotEmpty(customer.getBank()))
            params.put("bank_name", customer.getBank());
        if (StringUtils.isNotEmpty(customer.getTaxAccountNum()))
            params.put("account_key", customer.getTaxAccountNum());
        // The type is always sent, so getContactType() must be non-null here or this line throws.
        params.put("type", customer.getContactType().value);
        // An id is only sent when it is positive, so a new customer with id 0 goes out without
        // one.
        if (customer.getId() > 0)
            params.put("id", customer.getId());
        return params;
    }

    /**
     * Posts the edited fields to "customer/update"; a sync on success refreshes the local table,
     * and a failure is broadcast through sendFail.
     */
    private void callUpdateCustomer(Customer customer) {
        Map<String, Object> params = getParamsByCustomer(customer);
        mNetRequestBiz.doPost(mContext, "customer/update", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                AppContext.getInstance().startSync();
                Logger.d("callUpdateCustomer onSuccess");
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                Logger.d("callUpdateCustomer onFail");
                sendFail(errorBean);
            }

            @Override
            public void onComplete() {
                Logger.d("callUpdateCustomer onComplete");
            }
        });
    }

    /**
     * Same flow as callUpdateCustomer, but against "customer/add" for a customer not yet on the
     * server.
     */
    private void callAddCustomer(Customer customer) {
        Map<String, Object> params = getParamsByCustomer(customer);
        mNetRequestBiz.doPost(mContext, "customer/add", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                Logger.d("callUpdateCustomer onSuccess");
                AppContext.getInstance().startSync();
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                Logger.d("callAddCustomer onFail");
                sendFail(errorBean);
            }

            @Override
            public void onComplete() {
                Logger.d("callAddCustomer onComplete");
            }
        });
    }

    /**
     * Listeners of ContactFragmentEvent get failure code 11999 with the server's error text in obj,
     * for a failed add or update alike.
     */
    private void sendFail(ErrorBean errorBean) {
        Message message = new Message();
        message.what = IntentConfig.MSG_WHAT_CONTACT_FAILURE;
        message.obj = errorBean.getMessage();
        GlobalEventBus.sendMessage(message, ContactFragmentEvent.class.getName());
    }

    @Override
    public int saveBean(Customer customer) {
        if (StringUtils.isEmpty(customer.getGuid())) {
            if (customerDbHelper.findCount(customer.getName(), customer.getGuid()) > 0)
                return -1;//失败
            callAddCustomer(customer);
        } else {
            callUpdateCustomer(customer);
        }
        return 1;//成功
    }

    public Customer findLatest() {
        return customerDbHelper.findLatest();
    }

    /**
     * Deletion is refused with -1 when the customer helper's count, the contract table or the
     * expense table reports any row for this guid. Only then is the server asked.
     */
    public int delete(String guid) {
        int count = customerDbHelper.queryCountByCustomerUUID(guid);
        if (count > 0) {
            return -1;
        }
        long num = pactDbHelper.queryCountByCustomerUuid(guid);
        if (num > 0) {
            return -1;
        }
        num = expendDbHelper.queryCountByCustomerUuid(guid);
        if (num > 0) {
            return -1;
        }
        //继续获取支出单或合同，判断如果是空的话，才让删除
        Map<String, Object> param = new HashMap<>();
        param.put("uuid", guid);
        // The request carries the current auth code along with the uuid.
        param.put("authcode",AppContext.getInstance().getAuthCode());
        mNetRequestBiz.doPost(mContext, "customer/delete", param, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                Logger.d("Customer delete onSuccess");
                AppContext.getInstance().startSync();
                // Only on success are listeners told, via MSG_WHAT_CONTACT_DELETE_SUCCESS; a
                // failure is only logged, and the caller has already received 1.
                GlobalEventBus.sendMessage(IntentConfig.MSG_WHAT_CONTACT_DELETE_SUCCESS, ContactFragmentEvent.class.getName());
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                Logger.d("Customer delete onFail");
            }

            @Override
            public void onComplete() {
                Logger.d("Customer delete onComplete");
            }
        });
        return 1;
    }

    public void updateStatus() {
        customerDbHelper.updateStatus();
    }

    /**
     * Each contact becomes its own add request, with no duplicate-name check as in saveBean.
     * Returns the number of contacts imported.
     */
    public int importCustomer(List<ImportContactActivity.Contact> contactList) {
        for (ImportContactActivity.Contact contact : contactList) {
            Customer customer = new Customer();
            // The display name fills name, contact and contact2 alike. The bank, tax, account and
            // address fields are set to "", so getParamsByCustomer leaves them out of the request.
            customer.setName(contact.getDisplayName());
            customer.setContact(contact.getDisplayName());
            customer.setPhone(contact.getTelephone());
            customer.setContact2(contact.getDisplayName());
            customer.setContactType(contact.getContactType());
            customer.setTaxAccountNum("");
            customer.setBank("");
            customer.setAccountNum("");
            customer.setAddress("");
            callAddCustomer(customer);
        }
        // This counts the contacts sent, not the requests that succeeded.
        return contactList.size();
    }
}
