/*
 * Drives an EditInvoicePaysContract.View for invoices tied to a contract: loading the contract as
 * a Pact, inserting an InvoicePact, loading one invoice, deleting an item, deleting by invoice id,
 * fetching the latest invoice number and filling an item from OCR of a PDF. Each of these except
 * doOCRInvoicePdf wraps one InvoicesPaysDataSource or ContractPaysDataSource call in
 * requestAsyncTask, whose onSuccess maps the result onto one view callback or showFail.
 * Count-returning calls treat only 1 as success. All onFail handlers are empty, so errors reported
 * there never reach the view.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.EditInvoicePaysContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.InvoicesPaysDataSource;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.utils.InvoiceEditHelper;

import javax.inject.Inject;

@ActivityScope
public class EditInvoicePaysPresenter extends BasePresenter<EditInvoicePaysContract.View> implements EditInvoicePaysContract.Presenter {

    @Inject
    public EditInvoicePaysPresenter() {
    }

    @Override
    public void start(String... params) {

    }

    // 加载相关合同信息
    @Override
    public void loadContract(final String contractId) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The contract is read through ContractPaysDataSource, so it arrives as a Pact.
                return ContractPaysDataSource.getInstance(mView.getMActivity()).loadOnlyDetail(contractId);
            }

            @Override
            public void onSuccess(Object data) {
                // A missing contract is reported through showFail with an empty message instead of
                // calling showContract.
                if (data != null) {
                    Pact pact = (Pact) data;
                    mView.showContract(pact);
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void doAddInvoice(final InvoicePact invoicePact) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return InvoicesPaysDataSource.getInstance(mView.getMActivity()).insert(invoicePact);
            }

            @Override
            public void onSuccess(Object data) {
                // Only a result of 1 reaches showAddSuccess. Any other result or null shows a
                // failure.
                if (data != null) {
                    int result = StringUtils.toInt(data);
                    if (result == 1) {
                        mView.showAddSuccess();
                    } else {
                        mView.showFail("");
                    }
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void doShowInvoices(final String invoicesId) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // A null result is reported with a fixed message in place of the empty one the
                // other failures here use.
                return InvoicesPaysDataSource.getInstance(mView.getMActivity()).getInvoiceWithItems(invoicesId);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    InvoicePact invoicePact = (InvoicePact) data;
                    if (invoicePact != null) {
                        mView.showInvoices(invoicePact);
                    } else {
                        mView.showFail("未加载到发票信息");
                    }
                } else {
                    mView.showFail("未加载到发票信息");
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void delete(final String itemId) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return InvoicesPaysDataSource.getInstance(mView.getMActivity()).deleteItem(itemId);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // Only a count of 1 calls deleteSuccess; zero, any other count or null all
                    // show a failure.
                    int result = StringUtils.toInt(data);
                    if (result == 1) {
                        mView.deleteSuccess();
                    } else {
                        mView.showFail("");
                    }
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void deleteByInvoiceId(final String invoicesUUID) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // Removal by invoice id goes through updateToInvalid, not deleteItem, and only a
                // result of 1 triggers deleteByInvoiceSuccess.
                return InvoicesPaysDataSource.getInstance(mView.getMActivity())
                        .updateToInvalid(invoicesUUID);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    int result = StringUtils.toInt(data);
                    if (result == 1) {
                        mView.deleteByInvoiceSuccess();
                    } else {
                        mView.showFail("");
                    }
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    //返回最新的发票编号
    @Override
    public void loadLatestInvoiceNum() {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return InvoicesPaysDataSource.getInstance(mView.getMActivity()).findLatestLinceNum();
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // The result is cast straight to String, so the data source must return a
                    // String or null; null shows a failure.
                    String invoiceNumber = (String) data;
                    mView.showLatestInvoiceNum(invoiceNumber);
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void doOCRInvoicePdf(String contractId) {
        // This bypasses requestAsyncTask and leaves the work to InvoiceEditHelper; the callback
        // implements only onOCRSuccess, so this presenter sends nothing to the view on any other
        // outcome.
        InvoiceEditHelper.doOCRInvoicePdf(mView.getMActivity(),
                contractId, new InvoiceEditHelper.OCRCallback() {
                    @Override
                    public void onOCRSuccess(HaoResult result) {
                        // A fresh InvoiceItemPact is filled from the parsed OCR result and handed
                        // to fillOCRResult, so the view receives a new item, not changes to one it
                        // already holds.
                        InvoiceItemPact invoiceItemPact = new InvoiceItemPact();
                        InvoiceEditHelper.setOCRResultToInvoiceItem(invoiceItemPact, InvoiceEditHelper.parseOCRResult(result));
                        mView.fillOCRResult(invoiceItemPact);
                    }
                });
    }

}
