/*
 * Runs the company certification screen with three separate requests, and each one starts the
 * view's progress first. doLoadAreas reads area data in a task from requestAsyncTask and shows it
 * as a JSONArray. doSubmitCertificate posts the company fields to company_auth/update through this
 * presenter's own NetRequestBiz. doLoadCompanyInfo asks CompanyDatasource for the current
 * certificate and shows it. All three methods use mView, so the view must be injected before any
 * of them is called.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.CompanyCertificateContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.localfile.AreaBiz;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;

@ActivityScope
public class CompanyCertificatePresenter extends BasePresenter<CompanyCertificateContract.View> implements CompanyCertificateContract.Presenter {

	/**
	 * This helper is created together with the presenter rather than injected, so each presenter
	 * instance has its own request helper.
	 */
	private NetRequestBiz netRequestBiz = new NetRequestBizImpl();

	@Inject
	public CompanyCertificatePresenter() {
	}

	@Override
	public void start(String... strings) {

	}

	@Override
	public void doLoadAreas() {
		// Progress starts before the task is queued, and both onSuccess and onFail stop it again.
		mView.startProgress();
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override
			public Object doInBackground() {
				return AreaBiz.getAreaData();
			}

			@Override
			public void onSuccess(Object result) {
				// Progress is stopped before the cast, so it is already hidden if the result is
				// not a JSONArray and the cast throws.
				mView.stopProgress();
				JSONArray areas = (JSONArray) result;
				mView.showAreas(areas);
			}

			@Override
			public void onFail(String msg) {
				mView.stopProgress();
				mView.showFail(msg);
			}
		});
	}

	@Override
	public void doSubmitCertificate(CompanyEntity companyEntity) {
		// Keys are the field names sent in the POST body, and values go in exactly as the entity
		// returns them; HashMap accepts null values.
		Map<String, Object> params = new HashMap<>();
		params.put("company_id", companyEntity.getId());
		params.put("name", companyEntity.getName());
		params.put("account_key", companyEntity.getRegisterNum());
		params.put("cash_time", companyEntity.getRegisterTime());
		params.put("area_id", companyEntity.getArea_third());
		params.put("address", companyEntity.getAddress());
		// Keeps the photo path up to the last dot plus three characters. For "a/b/photo.jpg?x=1"
		// the last dot is at 9, so substring(0, 13) gives "a/b/photo.jpg". A path without a dot
		// gives -1 + 4 = 3 and keeps only its first three characters. If the end index is past the
		// string's length, for example with a two-letter extension at the end, substring throws.
		params.put("business_license", companyEntity.getCertificatePhoto().substring(0, companyEntity.getCertificatePhoto().lastIndexOf(".") + 4));

		mView.startProgress();
		// Progress is stopped only in onComplete, so that callback has to run after both success
		// and failure.
		netRequestBiz.doPost(mView.getMActivity(), "company_auth/update", params, new NetRequestCallBack() {
			@Override
			public void onSuccess(HaoResult result) {
				mView.showSubmitSuccess();
			}

			@Override
			public void onFail(ErrorBean errorBean) {
				mView.showFail(errorBean.getMessage());
			}

			@Override
			public void onComplete() {
				mView.stopProgress();
			}
		});


	}

	@Override
	public void doLoadCompanyInfo() {
		mView.startProgress();
		//request the certificate info
		CompanyDatasource.getInstance().getCompanyCertificate(mView.getMActivity(), new CompanyDatasource.OnLoadCompanyCertiicate<CompanyEntity>() {
			@Override
			public void onSuccess(CompanyEntity data) {
				mView.showCompanyInfo(data);
			}

			@Override
			public void onComplete() {
				mView.stopProgress();
			}
		});

	}

}
