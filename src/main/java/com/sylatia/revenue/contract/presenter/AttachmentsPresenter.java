/*
 * Loads a contract's detail, its attached files and its invoices off the main thread and passes
 * each result to the bound view; it also deletes an invoice. Every method hands a listener to
 * requestAsyncTask: doInBackground reads from a local data source, and onSuccess turns that result
 * into one view call. An int type picks the source, with 1 meaning the Contract data sources and
 * any other value the pact ones, while deleteInvoices picks by AttachmentType instead. Apart from
 * the injected view, the presenter keeps no state of its own.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.contract.ipv.AttachmentsContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.InvoicesDataSource;
import com.sylatia.revenue.data.local.InvoicesPaysDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class AttachmentsPresenter extends BasePresenter<AttachmentsContract.View> implements AttachmentsContract.Presenter {

    private static final String TAG = "ContractsDetailPresenter";

    @Inject
    public AttachmentsPresenter() {
        super();
    }

    /**
     * The same type is read twice: once in the background to pick the data source, and again in
     * onSuccess to pick the cast. Any value other than 1 therefore has to yield a Pact, or the
     * cast before showPact throws.
     */
    @Override
    public void loadContract(String contractId, int type) {
        requestAsyncTask(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                if (type == 1) {
                    return ContractDataSource.getInstance().loadDetail(contractId);
                }
                return ContractPaysDataSource.getInstance(mView.getMActivity()).loadDetail(contractId);
            }

            @Override
            public void onSuccess(Object data) {
                if (type == 1) {
                    mView.showContract((Contract) data);
                } else {
                    mView.showPact((Pact) data);
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @Override
    public void loadAttachments(String contractId) {
        requestAsyncTask(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractDataSource.getInstance().queryFiles(contractId);
            }

            @Override
            public void onSuccess(Object data) {
                // A null result and an empty list both end in showEmpty, so showAttachments only
                // ever receives a list with at least one entry.
                if (data == null) {
                    mView.showEmpty();
                    return;
                }
                List attachments = (List) data;
                if (attachments == null || attachments.size() == 0) {
                    mView.showEmpty();
                    return;
                }
                mView.showAttachments(attachments);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });

    }

    /**
     * Type 1 reads InvoicesDataSource and shows the result through showInvoices; type 2 reads
     * InvoicesPaysDataSource and shows it through showInvoicesPays. A null result or an empty list
     * gives showEmptyInvoices. For type 3, the background step still queries
     * InvoicesPaysDataSource, but a non-null result matches neither branch in onSuccess, so no
     * view method is called.
     */
    @Override
    public void loadInvoices(String contractId, int type) {
        requestAsyncTask(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                if (type == 1) {
                    return InvoicesDataSource.getInstance(mView.getMActivity()).query(contractId);
                }
                return InvoicesPaysDataSource.getInstance(mView.getMActivity()).query(contractId);
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    if (type == 1) {
                        List invoices = (List) data;
                        if (invoices != null && invoices.size() > 0) {
                            mView.showInvoices(invoices);
                        } else {
                            mView.showEmptyInvoices();
                        }
                    }else if (type == 2) {
                        List invoices = (List) data;
                        if (invoices != null && invoices.size() > 0) {
                            mView.showInvoicesPays(invoices);
                        } else {
                            mView.showEmptyInvoices();
                        }
                    }

                } else {
                    mView.showEmptyInvoices();
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    /**
     * A contract invoice is deleted through InvoicesDataSource, while a pact invoice is only
     * marked invalid through updateToInvalid. Any other type returns 0 and touches no storage.
     */
    @Override
    public void deleteInvoices(String invoicesId, AttachmentType type) {
        requestAsyncTask(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                switch (type) {
                    case CONTRACT_INVOICE:
                        return InvoicesDataSource.getInstance(mView.getMActivity()).delete(invoicesId);
                    case PACT_INVOICE:
                        return InvoicesPaysDataSource.getInstance(mView.getMActivity()).updateToInvalid(invoicesId);
                    default:
                        return 0;
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    // Only a result that converts to exactly 1 counts as success. The 0 returned
                    // for an unknown type, or any other number, shows the same failure message as
                    // a null result or a failed task.
                    int result = StringUtils.toInt(data);
                    if (result == 1) {
                        mView.deleteSuccess();
                    } else {
                        mView.showFail("删除失败");
                    }
                } else {
                    mView.showFail("删除失败");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                mView.showFail("删除失败");
            }
        });
    }
}
