/*
 * Presenter for the invoice edit screen. Each public method hands one job to requestAsyncTask or
 * to a network or PDF helper, then turns the outcome into one call on the injected view mView. The
 * local jobs read or write through ContractDataSource and InvoicesDataSource. The two OCR methods
 * turn an image or a PDF into a new InvoicesItems for fillOCRResult. The class adds only the
 * netRequestBiz field of its own. Every method dereferences mView, so the view must be injected
 * before any of them is called.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.EditInvoiceContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.InvoicesDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.InvoiceEditHelper;
import com.sylatia.revenue.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class EditInvoicePresenter extends BasePresenter<EditInvoiceContract.View> implements EditInvoiceContract.Presenter {

    /**
     * Takes no arguments. mView is set afterwards by BasePresenter_MembersInjector.injectMView, as
     * the factory's get() does, so the presenter is usable only after that step.
     */
    @Inject
    public EditInvoicePresenter(){}

    /**
     * Loads the contract with contractId and shows it. A null result reaches the view as showFail
     * with an empty message. A failure reported to onFail is only logged, and the view receives no
     * call.
     */
    public void loadContract(final String contractId){
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractDataSource.getInstance().loadOnlyDetail(contractId);
            }

            @Override
            public void onFail(String msg) {
                Logger.e(msg);
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    Contract data = (Contract) result;
                    mView.showContract(data);
                } else {
                    mView.showFail("");
                }
            }
        });
    }

    public void loadInvoiceTotal(final String contractUuid){
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return InvoicesDataSource.getInstance(mView.getMActivity()).queryTotalFee(contractUuid);
            }

            @Override
            public void onFail(String msg) {
                Logger.e(msg);
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    double data = StringUtils.toDouble(result);
                    mView.showInvoiceTotal(data);
                } else {
                    mView.showFail("");
                }
            }
        });
    }

    public void doAddInvoice(final Invoices invoices) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return InvoicesDataSource.getInstance(mView.getMActivity()).insert(invoices);
            }

            @Override
            public void onFail(String msg) {
                Logger.e(msg);
            }

            @Override
            public void onSuccess(Object result) {
                // The insert result is passed to showAddSuccess unchanged. Only null is treated as
                // failure, so the view decides what the returned value means.
                if (result != null) {
                    mView.showAddSuccess(result);
                } else {
                    mView.showFail("");
                }
            }
        });
    }

    public void doShowInvoices(final String invoicesUUID) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return InvoicesDataSource.getInstance(mView.getMActivity()).queryByUUID(invoicesUUID);
            }

            @Override
            public void onFail(String msg) {
                Logger.e(msg);
            }

            @Override
            public void onSuccess(Object object) {
                // A null lookup shows the not-found message. Otherwise the object is cast to
                // Invoices and displayed.
                if (object != null) {
                    Invoices data = (Invoices) object;
                    if(data != null)
                        mView.showInvoices(data);
                    else
                        mView.showFail("未加载到发票信息");
                } else {
                    mView.showFail("未加载到发票信息");
                }
            }
        });
    }

    public void delete(final String itemId) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return InvoicesDataSource.getInstance(mView.getMActivity()).deleteItem(itemId);
            }

            @Override
            public void onFail(String msg) {
                Logger.e(msg);
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    // Success needs the deleteItem result to convert to exactly 1. A result of 1
                    // calls deleteSuccess, while 0 or 2 both go to showFail with an empty message.
                    if (StringUtils.toInt(result) == 1) {
                        mView.deleteSuccess();
                    } else {
                        mView.showFail("");
                    }
                } else {
                    mView.showFail("");
                }
            }
        });
    }

    /**
     * Deletes by invoice id through InvoicesDataSource.delete rather than a single item, and
     * reports success through deleteByInvoiceSuccess.
     */
    public void deleteByInvoiceId(final String invoiceId) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return InvoicesDataSource.getInstance(mView.getMActivity()).delete(invoiceId);
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    // Uses the same exactly-1 rule as delete: any other converted value shows an
                    // empty failure.
                    if (StringUtils.toInt(result) == 1) {
                        mView.deleteByInvoiceSuccess();
                    } else {
                        mView.showFail("");
                    }
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    public void loadLatestInvoiceNum(){
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return InvoicesDataSource.getInstance(mView.getMActivity()).findLatestLinceNum();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    // The result is cast straight to String, so findLatestLinceNum must return a
                    // String or null. Null goes to showFail.
                    String data = (String)result;
                    mView.showLatestInvoiceNum(data);
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String msg) {
                Logger.e(msg);
            }
        });
    }

    /**
     * HTTP client used by doOCRInvoicePicture. It is created with the presenter and reused for
     * every image upload.
     */
    private NetRequestBiz netRequestBiz = new NetRequestBizImpl();

    public void doOCRInvoicePicture(String invoiceImagePath){
        // Reads the file at invoiceImagePath into a Base64 string, which becomes the only request
        // parameter, under the key ImageBase64.
        String imageBase64 = ImageUtil.ImageToBase64(invoiceImagePath);
        Logger.log("发票照片转为 Base64" + imageBase64);

        Map<String,Object> paras = new HashMap<>();
        paras.put("ImageBase64", imageBase64);

        // Posts to invoices/ocr_invoice. On success, the HaoResult is parsed by
        // InvoiceEditHelper.parseOCRResult and copied into a fresh InvoicesItems, so the view gets
        // a new object each time.
        netRequestBiz.doPost(mView.getMActivity(), "invoices/ocr_invoice", paras, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                InvoicesItems items = new InvoicesItems();
                InvoiceEditHelper.setOCRResultToInvoiceItem(items, InvoiceEditHelper.parseOCRResult(haoResult));
                mView.fillOCRResult(items);
            }
            @Override
            public void onFail(ErrorBean error) {
                // Every network error becomes one fixed message. The ErrorBean details are not
                // passed on to the view.
                mView.showFail("解析发票内容失败");
            }
            // Nothing runs on completion, so the success and failure handlers carry all view
            // updates.
            @Override
            public void onComplete() {

            }
        });

    }


    public void doOCRInvoicePdf(String invoicePdfPath){
        // Handles the result the same way as doOCRInvoicePicture, but InvoiceEditHelper performs
        // the PDF upload. This presenter overrides only onOCRSuccess.
        InvoiceEditHelper.doOCRInvoicePdf(mView.getMActivity(), invoicePdfPath, new InvoiceEditHelper.OCRCallback(){
            @Override
            public void onOCRSuccess(HaoResult haoResult) {
                InvoicesItems items = new InvoicesItems();
                InvoiceEditHelper.setOCRResultToInvoiceItem(items, InvoiceEditHelper.parseOCRResult(haoResult));
                mView.fillOCRResult(items);
            }
        });
    }


}
