/*
 * Saves invoices together with their item rows, attached files and file links in the local
 * greenDAO database, and reads them back with items and, for single lookups, file paths filled in.
 * insert wraps the delete, rewrite and date update in one database transaction. queryInvoiceList
 * groups one month's items per invoice into summaries that skip missing or invalid contracts. One
 * instance is shared, created from the first Context given to getInstance.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.ContractDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesItemsDbHelper;
import com.sylatia.revenue.databaseEntity.InvoicesTable;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesData;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.enumerate.CommonEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class InvoicesDataSource {

    private static InvoicesDataSource instance;

    private InvoicesDbHelper dbHelper;
    private FileDbHelper fileDbHelper;
    private FileRelationshipsDbHelper fileRelationshipsDbHelper;
    private ContractDbHelper contractDbHelper;
    private InvoicesItemsDbHelper invoicesItemsDbHelper;

    private InvoicesDataSource(Context context) {
        dbHelper = new InvoicesDbHelper(context);
        fileRelationshipsDbHelper = new FileRelationshipsDbHelper(context);
        fileDbHelper = new FileDbHelper(context);
        contractDbHelper = new ContractDbHelper(context);
        invoicesItemsDbHelper = new InvoicesItemsDbHelper(context);
    }

    /**
     * Synchronized lazy creation; later contexts are ignored.
     */
    public static synchronized InvoicesDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new InvoicesDataSource(context);
        }
        return instance;
    }

    /**
     * Saving an existing guid replaces it: the invoice and its sub rows are deleted, then
     * everything is written again. Returns the saved row, or null if any step throws. Steps
     * already done are then rolled back with the transaction.
     */
    public Object insert(Invoices entity) {
        Database db = AppContext.getInstance().getDaoSession().getDatabase();
        // Every write up to endTransaction shares this one transaction on the session database.
        db.beginTransaction();
        try {
            // An existing guid means the old invoice row and its sub rows are removed before the
            // rewrite.
            if (StringUtils.isNotEmpty(entity.getGuid())) {
                dbHelper.delete(entity.getGuid());
                dbHelper.deleteSub(entity.getGuid());
            }
            // The saved row's uuid becomes the parent key of the items inserted below.
            InvoicesTable invoicesTable = dbHelper.saveEntity(entity);
            if (entity.getInvoicesItemsList() != null && entity.getInvoicesItemsList().size() > 0) {
                for (InvoicesItems itemTemp : entity.getInvoicesItemsList()) {
                    FileEntity fe = itemTemp.getFileEntity();
                    // Files are stored only when they have a name.
                    if (fe != null && StringUtils.isNotEmpty(fe.getFileName())) {
                        fileDbHelper.saveEntity(fe);
                    }
                }
                InvoicesItemsDbHelper itemsDbHelper = new InvoicesItemsDbHelper(AppContext.getInstance());
                // Items are inserted under the new invoice uuid; index i below pairs each returned
                // item with the input item in the same position, so both lists must keep the same
                // order.
                List<InvoicesItems> invoicesItemsList = itemsDbHelper.insertItems(entity.getInvoicesItemsList(), invoicesTable.getUuid());
                for (int i = 0; i < invoicesItemsList.size(); i++) {
                    if (i < entity.getInvoicesItemsList().size()) {
                        InvoicesItems invoicesItems = invoicesItemsList.get(i);
                        FileEntity fileEntity = entity.getInvoicesItemsList().get(i).getFileEntity();
                        if (fileEntity != null && StringUtils.isNotEmpty(fileEntity.getFileName()))
                        {
                            // The link row comes from the input file entity and must be non-null;
                            // it ties the file to the new item guid and the invoice's contract as
                            // an invoice image.
                            FileRelationships fr = fileEntity.getFileRelationships();
                            fr.setForeignUUID(invoicesItems.getGuid());
                            fr.setFileType(FileRelationships.TYPE_INVOICE_IMAGE);
                            fr.setContractUUID(invoicesTable.getContractUUID());
                            fileRelationshipsDbHelper.saveEntity(fr);
                        }
                    }
                }
            }
            //更新日期
            String date = dbHelper.findMinDate(invoicesTable.getUuid());
            dbHelper.updateInvoiceDate(date, invoicesTable.getUuid());
            // Reached only when no step threw; endTransaction in finally then commits, and
            // otherwise it rolls back.
            db.setTransactionSuccessful();
            return invoicesTable;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
        }
        return null;
    }

    public List<Invoices> query(String querySearchString) {
        List<Invoices> invoicesList = dbHelper.queryAll(querySearchString);
        for (Invoices invoices : invoicesList) {
            // Items are loaded without file entities, unlike queryByUUID and findByReceivedId.
            List<InvoicesItems> invoicesItemsList = dbHelper.queryItems(invoices.getGuid(), true);
            invoices.setInvoicesItemsList(invoicesItemsList);
        }
        return invoicesList;
    }

    public Invoices queryByUUID(String uuid) {
        Invoices invoices = dbHelper.queryByUUID(uuid);
        if (invoices != null) {
            List<InvoicesItems> invoicesItemsList = dbHelper.queryItems(invoices.getGuid(), true);
            if (invoicesItemsList != null && invoicesItemsList.size() > 0) {
                for (InvoicesItems invoicesItems : invoicesItemsList) {
                    // Each item's file is found by file name, and it must exist, or getFilePath
                    // throws.
                    FileEntity fileEntity = fileDbHelper.queryByFileName(invoicesItems.getFileName());
                    invoicesItems.setFilePath(fileEntity.getFilePath());
                    invoicesItems.setFileEntity(fileEntity);
                }
            }
            invoices.setInvoicesItemsList(invoicesItemsList);
        }
        return invoices;
    }

    public Invoices queryBySubItemUUID(String uuid) {
        InvoicesItems invoicesItems = invoicesItemsDbHelper.queryByUUID(uuid);
        // A missing sub item has no invoice.
        if (invoicesItems == null) {
            return null;
        }
        String parentUUID = invoicesItems.getInvoicesUUID();
        // Returns the parent invoice without its item list.
        return dbHelper.queryByUUID(parentUUID);
    }

    public Invoices findByReceivedId(String receivedUUID) {
        // Fills items and file paths the same way as queryByUUID.
        Invoices invoices = dbHelper.findByToReceiveId(receivedUUID);
        if (invoices != null) {
            List<InvoicesItems> invoicesItemsList = dbHelper.queryItems(invoices.getGuid(), true);
            if (invoicesItemsList != null && invoicesItemsList.size() > 0) {
                for (InvoicesItems invoicesItems : invoicesItemsList) {
                    FileEntity fileEntity = fileDbHelper.queryByFileName(invoicesItems.getFileName());
                    invoicesItems.setFilePath(fileEntity.getFilePath());
                    invoicesItems.setFileEntity(fileEntity);
                }
            }
            invoices.setInvoicesItemsList(invoicesItemsList);
        }
        return invoices;
    }

    public List<InvoicesData> queryInvoiceList(String month) {
        List<InvoicesItems> invoicesItemsList = invoicesItemsDbHelper.queryListByMonth(month);
        // Groups items by invoice uuid, e.g. two items of one invoice, 100 on 2023-03-05 and 50 on
        // 2023-03-02, become one entry with fee 150 and date 2023-03-02.
        HashMap<String, InvoicesData> tempMap = new HashMap<>();
        for (InvoicesItems invoicesItems : invoicesItemsList) {
            InvoicesData invoicesData = tempMap.get(invoicesItems.getInvoicesUUID());
            if (invoicesData == null) {
                invoicesData = new InvoicesData();
                String contractUuid = invoicesItems.getContractUUID();
                invoicesData.setContractUUID(contractUuid);
                Contract contract = contractDbHelper.findContract(contractUuid);
                // A missing or invalid contract skips the item without adding a map entry, so each
                // later item of that invoice checks the contract again and is skipped too.
                if (contract == null || contract.getIsValid() == CommonEnum.IS_VALID_INVALID.getValue()) {
                    continue;
                }
                invoicesData.setTitle(contract.getName());
                invoicesData.setInvoicesFee(invoicesItems.getInvoiceFee());
                invoicesData.setInvoiceDate(invoicesItems.getInvoiceDate());
                // Received amount, contract fee and total are fixed at 0 here, not computed.
                invoicesData.setFactReceived(0);
                invoicesData.setContractFee(0);
                invoicesData.setInvoicesTotal(0);
                tempMap.put(invoicesItems.getInvoicesUUID(), invoicesData);
            } else {
                // The date strings are compared by text, so the earlier date wins only where
                // string order matches date order.
                if (invoicesItems.getInvoiceDate().compareTo(invoicesData.getInvoiceDate()) < 0) {
                    invoicesData.setInvoiceDate(invoicesItems.getInvoiceDate());
                }
                invoicesData.setInvoicesFee(invoicesData.getInvoicesFee() + invoicesItems.getInvoiceFee());
            }
        }
        List<InvoicesData> resultList = new ArrayList<>();
        // The result order follows the HashMap, not invoice date.
        for (InvoicesData invoicesData : tempMap.values()) {
            resultList.add(invoicesData);
        }
        return resultList;
    }

    public double queryTotalFee(String invoicesUUID) {
        return invoicesItemsDbHelper.queryTotalFee(invoicesUUID);
    }

    public int delete(String uuid) {
        try {
            // Sub rows are removed before the invoice row; any exception is printed and returns
            // -1.
            dbHelper.deleteSub(uuid);
            dbHelper.delete(uuid);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public int deleteItem(String itemUuid) {
        try {
            dbHelper.deleteSubItem(itemUuid);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Next number is the latest plus one, e.g. "1041" becomes "1042", "007" becomes "008". A null
     * or non-numeric latest value yields "".
     */
    public String findLatestLinceNum() {
        String lincenum = dbHelper.findLatest();
        try {
            long num = Long.parseLong(lincenum);
            // The width keeps the padding of the latest value, but a number that outgrows it just
            // lengthens, e.g. "999" becomes "1000".
            return String.format("%0" + lincenum.length() + "d", num + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
