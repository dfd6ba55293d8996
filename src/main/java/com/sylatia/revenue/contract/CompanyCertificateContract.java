/*
 * Connects a company certification form to its presenter, which loads the area list as a raw
 * JSONArray, loads the company's details, and submits a CompanyEntity, reporting success.
 */
package com.sylatia.revenue.contract;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.CompanyEntity;

import org.json.JSONArray;

public interface CompanyCertificateContract {
    interface View extends IView<Presenter> {
        void showAreas(JSONArray array);
        void showCompanyInfo(CompanyEntity entity);
        void showSubmitSuccess();
    }

    interface Presenter extends IPresenter {
        void doLoadAreas();
        void doLoadCompanyInfo();
        void doSubmitCertificate(CompanyEntity entity);
    }
}
