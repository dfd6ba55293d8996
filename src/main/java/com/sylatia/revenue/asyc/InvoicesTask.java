/*
 * Two-way sync of invoice rows between the server and a local table through InvoicesDbHelper. A
 * run begins in startTask or startAsyc, which reset paging and derive the subversion to fetch
 * after. loadData requests invoices/list one page at a time and writes every parsed page to the
 * helper. A page shorter than Config.PAGE_SIZE_PER hands off to updateData, which uploads the
 * pending rows to invoices/backup_batch and then purges invalid rows, clears the INVOICES_TABLE
 * version key and reports success. A failed list or upload request ends the run through
 * handleFailSync, and nothing else is done.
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
import com.sylatia.revenue.data.local.db.dbhelper.InvoicesDbHelper;
import com.sylatia.revenue.databaseEntity.InvoicesTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票记录同步
 */
public class InvoicesTask extends AsycTask {

	/**
	 * Needed by startTask; when it is null, startTask only logs and the callback is never called.
	 */
	private Context context;

	/**
	 * Null until startAsyc creates it; every later step of a run uses this instance.
	 */
	InvoicesDbHelper dbHelper;
	
	/**
	 * Current 1-based page. It is reset per run, so a second startAsyc fetches from the first page
	 * again.
	 */
	private int pageIndex;
	
	public InvoicesTask(Context context) {
		this.context = context;
	}

	public InvoicesTask(Context context, AsycCallback callback) {
		this.context = context;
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
		dbHelper = new InvoicesDbHelper(context);
		// The key passed to getSyncVersion matches the one cleared by cleanSyncVersion after a
		// successful run.
		loadData(getSyncVersion("INVOICES_TABLE",dbHelper.querySubversion()), context);
	}

	@Override
	protected void loadData(final long subversion, final Context context) {
		super.loadData(subversion, context);
		Map<String, Object> para = new HashMap<>();
        para.put("page", pageIndex);
        para.put("size", Config.PAGE_SIZE_PER);
        para.put("subversion_after", subversion);
        para.put("auth_code", AppContext.getInstance().getAuthCode());
		HaoConnect.request("invoices/list",para, "get", new ReqCallBack<HaoResult>() {

			@Override
			public void onReqSuccess(HaoResult result) {
				ArrayList array = result.findAsList("results>");
				List<InvoicesTable> tables = parseHaoListToTable(array);
				// The page is stored first; only then does its size decide whether to fetch more
				// or start the upload.
				dbHelper.updateInfos(tables);
				// 不足一页时说明已拉取完毕
				if (tables.size() < Config.PAGE_SIZE_PER) {
					updateData(context);
				} else {
					pageIndex++;
					// This recursive call reuses the same subversion. For example, with a page
					// size of 10 and 25 new rows, pages 1 and 2 are full, page 3 returns 5, and
					// updateData runs once.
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
		final List invoiceList = dbHelper.queryNoUpdate();
		// When nothing is pending, no upload request is sent; the purge runs and the sync completes.
		if (invoiceList.isEmpty()) {
			deleteInvalid();
			cleanSyncVersion("INVOICES_TABLE");
			handleSuccessSync();
			return;
		}
		// Every row from queryNoUpdate goes out in a single post, serialized by Gson as a JSON
		// array under content.
		para.put("content", new Gson().toJson(invoiceList));
		HaoConnect.request("invoices/backup_batch",para, "post", new ReqCallBack<HaoResult>() {
			
			@Override
			public void onReqSuccess(HaoResult result) {
				// The highest subversion the server reports, read from extraInfo>subversionMax as
				// an int, is passed to the helper before the purge.
				dbHelper.updateInfoSubversion(result.findAsInt("extraInfo>subversionMax"));
				deleteInvalid();
				cleanSyncVersion("INVOICES_TABLE");
				handleSuccessSync();
			}

			@Override
			public void onReqFailed(HaoResult result, String errorMsg) {
				// Upload failure skips the purge and leaves the INVOICES_TABLE version key as it
				// is.
				handleFailSync(result,errorMsg);
			}
		}, context);
	}
	
	private void deleteInvalid(){
		dbHelper.deleteInvalid();
	}

	public List<InvoicesTable>  parseHaoListToTable(List<HaoResult> array){
		List<InvoicesTable> list = new ArrayList<>();
		// 解析更新的内容
		InvoicesTable invoiceTb;
		// A null or empty list returns an empty result, so a blank page ends paging rather than
		// throwing.
		if (array != null && array.size() > 0) {
			for (int i = 0; i < array.size(); i++) {
				invoiceTb = new InvoicesTable();
				HaoResult r = array.get(i);
				// Each field is read by name from the item and converted with StringUtils before
				// the row is added in input order.
				invoiceTb.setId(StringUtils.toLong(r.find("id")));
				invoiceTb.setUuid(StringUtils.toString(r.find("uuid")));
				invoiceTb.setInvoiceRate(StringUtils.toInt(r.find("invoiceRate")));
				invoiceTb.setInvoiceType(StringUtils.toInt(r.find("invoiceType")));
				invoiceTb.setAuthCode(StringUtils.toString(r.find("authCode")));
				invoiceTb.setContractUUID(StringUtils.toString(r.find("contractUUID")));
				invoiceTb.setToReceivedUUID(StringUtils.toString(r.find("toReceivedUUID")));
				invoiceTb.setInvoiceDate(StringUtils.toString(r.find("invoiceDate")));
				invoiceTb.setCreateTime(StringUtils.toString(r.find("createTime")));
				invoiceTb.setLastModifyTime(StringUtils.toString(r.find("lastModifyTime")));
				invoiceTb.setSubversion(StringUtils.toInt(r.find("subversion")));
				invoiceTb.setIsValid(StringUtils.toInt(r.find("isValid")));
				list.add(invoiceTb);
			}
		}
		return list;
	}

	//同步状态
	@Override
	public int getSyncStatus() {
		return SyncStatusController.SYNC_STATUS_TABLE_CONTRACT_INVOICE;
	}

}
