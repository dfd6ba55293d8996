/*
 * Saves and reads invoices (InvoicePact) together with their item rows (InvoiceItemPact) and the
 * files attached to those items. insert never edits an invoice in place: inside one database
 * transaction it marks the previous invoice and its items invalid, then writes a new copy with
 * fresh random guids. It also stores each item's file with a relationship to the contract and the
 * item. The read methods fetch one invoice or a list, by contract, item guid or receive id, and
 * most then attach items and file entities through fillInvoicePactWithItems. One shared instance
 * is kept, built from the first Context passed to getInstance.
 */
package com.sylatia.revenue.data.local;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.data.local.db.dbhelper.FileDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoiceItemPactDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicePactDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.PactDbHelper;
import com.sylatia.revenue.databaseEntity.InvoicesItemsPactTable;
import com.sylatia.revenue.entity.FileEntity;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.database.Database;

public class InvoicesPaysDataSource {

	/**
	 * Lazily created shared instance; all the helpers below are built once, from the first Context
	 * passed to getInstance.
	 */
	private static InvoicesPaysDataSource instance;

	private InvoicePactDbHelper invoicePactDbHelper;

	private InvoiceItemPactDbHelper invoiceItemPactDbHelper;

	private FileDbHelper fileDbHelper;

	private FileRelationshipsDbHelper fileRelationshipsDbHelper;

	private PactDbHelper pactDbHelper;

	private InvoicesPaysDataSource(Context context) {
		invoicePactDbHelper = new InvoicePactDbHelper(context);
		invoiceItemPactDbHelper = new InvoiceItemPactDbHelper(context);
		fileRelationshipsDbHelper = new FileRelationshipsDbHelper(context);
		fileDbHelper = new FileDbHelper(context);
		pactDbHelper = new PactDbHelper(context);

	}

	/**
	 * 加入绝不要把这个类写成多例的形式
	 */
	public static synchronized InvoicesPaysDataSource getInstance(Context context) {
		// Later calls ignore their Context and return the instance built on the first call;
		// synchronized stops two threads from each creating one.
		if (instance == null) {
			instance = new InvoicesPaysDataSource(context);
		}
		return instance;
	}

	/**
	 * 插入一个发票原则上应该除了一些必填的时间都应该insert到最后
	 * 
	 * @param invoicePact
	 * @return
	 */
	public int insert(InvoicePact invoicePact) {
		int result = -1;
		Database db = AppContext.getInstance().getDaoSession().getDatabase();
		db.beginTransaction();
		try {
			// Must run before setGuid below overwrites the caller's guid; for a new invoice the
			// guid is empty and updateToInvalid does nothing.
			updateToInvalid(invoicePact.getGuid());
			// Every save produces a new invoice row with a random guid and subversion 0, so the
			// earlier version is kept only as an invalid row.
			String uuid = UUID.randomUUID().toString();
			invoicePact.setGuid(uuid);
			invoicePact.setSubversion(0);
			invoicePactDbHelper.insert(invoicePact);
			if (invoicePact.getInvoicesItemsList() != null && invoicePact.getInvoicesItemsList().size() > 0) {
				List<InvoiceItemPact> list = invoicePact.getInvoicesItemsList();
				for (InvoiceItemPact iip : list) {
					uuid = UUID.randomUUID().toString();
					iip.setGuid(uuid);
					iip.setSubversion(0);
					// The item is linked to its parent by the invoice's new guid, not the one the
					// caller passed in.
					invoiceItemPactDbHelper.insert(iip, invoicePact.getGuid());
					FileEntity tempFileEntity = iip.getFileEntity();
					// Files are stored only for items whose file path is non-empty; the
					// relationship row ties the file to both the contract and the item's new guid.
					if (tempFileEntity != null && !StringUtils.isEmpty(tempFileEntity.getFilePath())) {
						FileRelationships fileRelationships = tempFileEntity.getFileRelationships();
						fileRelationships.setContractUUID(invoicePact.getContractUUID());
						fileRelationships.setForeignUUID(iip.getGuid());
						fileDbHelper.insert(tempFileEntity);
						fileRelationshipsDbHelper.insert(fileRelationships);
					}
				}
			}
			// 这里是在新建一个Invoice_Pact的时候更新当前到期日期
			String invoiceDate = invoicePactDbHelper.findMinDate(invoicePact.getGuid());
			invoicePactDbHelper.updateInvoiceDate(invoiceDate, invoicePact.getGuid());
			// 跟添加当前收款或者付款的逻辑是一样的
			pactDbHelper.updateSubversionToNull(invoicePact.getContractUUID());
			// Any exception returns -1. The transaction is then not marked successful, so the rows
			// written before the failure and the invalidated old invoice are rolled back.
			db.setTransactionSuccessful();
			result = 1;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on both paths: it commits if setTransactionSuccessful was reached, otherwise it
			// rolls back every write made since beginTransaction.
			db.endTransaction();
		}
		return result;
	}

	/**
	 * 根据发票的统一查询所有的发票子项包括发票子项的InvoicePact
	 * 
	 * @param invoicePact
	 * @return
	 */
	private List<InvoiceItemPact> fillInvoicePactWithItems(InvoicePact invoicePact) {
		if (invoicePact == null) {
			return null;
		}
		List<InvoiceItemPact> invoiceItemPactList = invoiceItemPactDbHelper.queryEntityListByInvoiceUuid(invoicePact.getGuid(), true);
		// The list is attached even when it is null or empty, yet the method then returns null, so
		// callers should read the items from the invoice, not rely on the return value.
		invoicePact.setInvoicesItemsList(invoiceItemPactList);
		if (invoiceItemPactList == null || invoiceItemPactList.size() == 0) {
			return null;
		}
		for (InvoiceItemPact tempIIP : invoiceItemPactList) {
			// Each item's file is looked up by the item's file name, and both the entity and its
			// path are copied onto the item.
			FileEntity fileEntity = fileDbHelper.queryByFileName(tempIIP.getFileName());
			tempIIP.setFilePath(fileEntity.getFilePath());
			tempIIP.setFileEntity(fileEntity);
		}
		invoicePact.setInvoicesItemsList(invoiceItemPactList);
		return invoiceItemPactList;
	}

	/**
	 * The list must be non-null; each invoice is filled in place.
	 */
	private void fillInvoicePactsWithItems(List<InvoicePact> invoicePactList) {
		for (InvoicePact invoicePact : invoicePactList) {
			fillInvoicePactWithItems(invoicePact);
		}
	}

	/**
	 * 根据合同UUID查询列表 此时应该是依然只查询一条数据
	 * 
	 * @param pactUUID
	 * @return
	 */
	public List<InvoicePact> query(String pactUUID) {
		List<InvoicePact> result = invoicePactDbHelper.queryAll(pactUUID);
		fillInvoicePactsWithItems(result);
		return result;
	}

	/**
	 * invoiceItemuuid 在发送修改的请求时候只会传递一个Invoice item
	 * uuid进行修改：这样需要根据这个uuid进行反查
	 * 
	 * @param subItemUUID
	 * @return
	 */
	public InvoicePact getInvoicePaysBySubitemUUID(String subItemUUID) {
		InvoicePact result = null;
		// Reverse lookup from item guid to parent invoice guid to invoice; unlike
		// getInvoiceWithItems, the items are not attached.
		InvoiceItemPact invoiceItemPact = invoiceItemPactDbHelper.queryInvoicePactBySubitemUUID(subItemUUID);
		result = invoicePactDbHelper.queryByUUID(invoiceItemPact.getInvoicesUUID());
		return result;
	}

	/**
	 * 根据发票UUID去查询发票对应的子发票是否为删除状态是删除状态的话等于删除不是的话等于修改
	 * 
	 * @param invoiceUUID
	 * @return
	 */
	public InvoicePact getInvoiceWithItems(String invoiceUUID) {
		InvoicePact invoicePact = invoicePactDbHelper.queryByUUID(invoiceUUID);
		// A missing invoice gives null, because fillInvoicePactWithItems returns at once on null.
		fillInvoicePactWithItems(invoicePact);
		return invoicePact;
	}

	/**
	 * 根据发票类型和合同UUID查询发票列表 此时应该也只是查询一条数据待收和嗲付分别只有一条数据此时依然是删除数据做修改
	 * 
	 * @param receivedUUID
	 * @return
	 */
	public InvoicePact findByReceivedId(String receivedUUID) {
		InvoicePact result = invoicePactDbHelper.findByToReceiveId(receivedUUID);
		fillInvoicePactWithItems(result);
		return result;
	}

	/**
	 * 将状态更新为失效
	 * 
	 * @return
	 */
	public int updateToInvalid(String uuid) {
		// A null or empty uuid changes nothing; otherwise the invoice and every item row found
		// under it are marked invalid. The result is 1 in both cases.
		if (StringUtils.isNotEmpty(uuid)) {
			invoicePactDbHelper.updateToInvalid(uuid);
			List<InvoicesItemsPactTable> itemlist = invoiceItemPactDbHelper.getTablesByInvoiceUUID(uuid, true);
			for (InvoicesItemsPactTable itemPactTable : itemlist) {
				invoiceItemPactDbHelper.updateToInvalid(itemPactTable.getUuid());
			}
		}
		return 1;
	}

	/**
	 * 删除子项
	 * 
	 * @param uuid
	 * @return
	 */
	public int deleteItem(String uuid) {
		int result = -1;
		try {
			// Returns 1 unless the helper throws, in which case the result is -1.
			invoicePactDbHelper.deleteSubItem(uuid);
			result = 1;
		} catch (Exception e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}

	public String findLatestLinceNum() {
		String lastLincenNum = "";
		String ret = invoicePactDbHelper.findLatest();
		try {
			// The latest value is parsed as a long and incremented, so "041" becomes "042". A null
			// or non-numeric value leaves the result as the empty string.
			Long num = Long.parseLong(ret);
			// The zero-padded width is only a minimum, so "999" becomes "1000" and the number
			// grows one digit longer.
			lastLincenNum = String.format("%0" + ret.length() + "d", num + 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lastLincenNum;
	}

}
