/*
 * Two-way sync of contract invoice rows between the server and a local table. startTask or
 * startAsyc creates the database helper and works out a starting subversion. loadData then pages
 * through invoices_pact/list and stores each parsed page, until a short page ends the download.
 * updateData then posts the rows the helper returns as pending to invoices_pact/backup_batch. When
 * that post succeeds, or when nothing is pending, it removes invalid rows, clears the
 * INVOICES_PACT_TABLE version key and reports success; any failed request goes to handleFailSync
 * instead. parseHaoListToTable does not touch the helper, so PactTask can call it on an instance
 * built only with a context.
 */
package com.sylatia.revenue.asyc;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.ReqCallBack;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.data.local.db.dbhelper.InvoicePactDbHelper;
import com.sylatia.revenue.databaseEntity.InvoicesPactTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同发票记录同步
 */
public class InvoicesPactTask extends AsycTask {

	/**
	 * Kept only so startTask can call startAsyc. When it is null, startTask logs and returns
	 * without ever calling the callback.
	 */
	private Context context;

	/**
	 * Created in startAsyc, so it is null until a sync has started; loadData and updateData both
	 * depend on it.
	 */
	InvoicePactDbHelper dbHelper;
	
	/**
	 * Page number sent to the list endpoint, starting at 1. startAsyc resets it and each full page
	 * advances it by one.
	 */
	private int pageIndex;
	
	public InvoicesPactTask(Context context) {
		this.context = context;
	}

	public InvoicesPactTask(Context context, AsycCallback callback) {
		this.context = context;
		// startTask and startAsyc overwrite the callback stored here with the one they are given.
		this.callback = callback;

	}

	@Override
	public void startTask(AsycCallback callback) {
		if (context != null) {
			startAsyc(context, callback);
		} else {
			Log.e("wt", "need init with context");
		}
	}

	public void startAsyc(final Context context, AsycCallback callback) {
		this.callback = callback;
		pageIndex = 1;
		dbHelper = new InvoicePactDbHelper(context);
		// The helper's local subversion and the table key go through getSyncVersion. Its result is
		// sent as subversion_after on every page of this run.
		loadData(getSyncVersion("INVOICES_PACT_TABLE",dbHelper.querySubversion()), context);
	}

	@Override
	protected void loadData(final long subversion, final Context context) {
		super.loadData(subversion, context);
		Map<String, Object> para = new HashMap<>();
        para.put("page", pageIndex);
        para.put("size", Config.PAGE_SIZE_PER);
        para.put("subversion_after", subversion);
        para.put("auth_code", AppContext.getInstance().getAuthCode());
		HaoConnect.request("invoices_pact/list",para, "get", new ReqCallBack<HaoResult>() {

			@Override
			public void onReqSuccess(HaoResult result) {
				ArrayList array = result.findAsList("results>");
				List<InvoicesPactTable> tables = parseHaoListToTable(array);
				// Each page is written before the size check, so pages already fetched stay stored
				// even if a later page or the upload fails.
				dbHelper.updateInfos(tables);
				// 不足一页时说明已拉取完毕
				if (tables.size() < Config.PAGE_SIZE_PER) {
					// updateData reports the outcome once the upload has finished.
					updateData(context);
				} else {
					// Only the page number changes between requests; the captured subversion stays
					// the same. With a size of 20, pages of 20, 20 and 5 rows take three list
					// requests. If the data ends exactly on a full page, the next request returns
					// 0 rows, which is still short and ends the loop.
					pageIndex++;
					loadData(subversion, context);
				}
			}

			@Override
			public void onReqFailed(HaoResult result, String errorMsg) {
				handleFailSync(result,errorMsg);
			}

		}, context);
	}
	
	private void updateData(Context context){
		Map<String, Object> para = new HashMap<>();
		final List invoicePactList = dbHelper.queryNoUpdate();
		// When nothing is pending, no upload is sent and the sync finishes straight away.
		if (invoicePactList.isEmpty()) {
			deleteInvalid();
			cleanSyncVersion("INVOICES_PACT_TABLE");
			handleSuccessSync();
			return;
		}
		// All pending rows are serialized with Gson into one JSON array and sent as the content
		// parameter.
		para.put("content", new Gson().toJson(invoicePactList));
		HaoConnect.request("invoices_pact/backup_batch",para, "post", new ReqCallBack<HaoResult>() {
			
			@Override
			public void onReqSuccess(HaoResult result) {
				// The server's extraInfo>subversionMax, read as an int, is handed to the helper
				// after the batch is accepted. The invalid-row purge runs only after that.
				dbHelper.updateInfoSubversion(result.findAsInt("extraInfo>subversionMax"));
				deleteInvalid();
				cleanSyncVersion("INVOICES_PACT_TABLE");
				handleSuccessSync();
			}

			@Override
			public void onReqFailed(HaoResult result, String errorMsg) {
				handleFailSync(result,errorMsg);
			}
		}, context);
	}
	
	private void deleteInvalid(){
		dbHelper.deleteInvalid();
	}

	public List<InvoicesPactTable>  parseHaoListToTable(List<HaoResult> array){
		List<InvoicesPactTable> list = new ArrayList<>();
		// 解析更新的内容
		InvoicesPactTable invoicePactTb;
		// A null or empty input gives an empty list, never null; loadData treats that as a short
		// page.
		if (array != null && array.size() > 0) {
			for (int i = 0; i < array.size(); i++) {
				invoicePactTb = new InvoicesPactTable();
				HaoResult r = array.get(i);
				invoicePactTb.setId(StringUtils.toLong(r.find("id")));
				invoicePactTb.setUuid(StringUtils.toString(r.find("uuid")));
				invoicePactTb.setInvoiceRate(StringUtils.toInt(r.find("invoiceRate")));
				invoicePactTb.setInvoiceType(StringUtils.toInt(r.find("invoiceType")));
				invoicePactTb.setAuthCode(StringUtils.toString(r.find("authCode")));
				invoicePactTb.setPactUUID(StringUtils.toString(r.find("pactUUID")));
				invoicePactTb.setToExpendUUID(StringUtils.toString(r.find("toExpendUUID")));
				invoicePactTb.setInvoiceDate(StringUtils.toString(r.find("invoiceDate")));
				invoicePactTb.setCreateTime(StringUtils.toString(r.find("createTime")));
				invoicePactTb.setLastModifyTime(StringUtils.toString(r.find("lastModifyTime")));
				invoicePactTb.setSubversion(StringUtils.toLong(r.find("subversion")));
				invoicePactTb.setIsValid(StringUtils.toInt(r.find("isValid")));
				list.add(invoicePactTb);
			}
		}
		return list;
	}

	//同步状态
	@Override
	public int getSyncStatus() {
		// Kept apart from InvoicesTask, which reports SYNC_STATUS_TABLE_CONTRACT_INVOICE.
		return SyncStatusController.SYNC_STATUS_TABLE_PACT_INVOICE;
	}

}
