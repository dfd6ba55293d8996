/*
 * Pairs a presenter and a view for a company certification form. Areas come back as a raw org.json
 * JSONArray, a CompanyEntity is submitted and can be reloaded, and each step has its own View
 * call.
 */
package com.sylatia.revenue.contract.ipv;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.entity.CompanyEntity;

import org.json.JSONArray;

public interface CompanyCertificateContract {

    interface Presenter extends IPresenter{
        void doLoadAreas();
        void doSubmitCertificate(CompanyEntity entity);
        void doLoadCompanyInfo();
    }

    interface View extends IView<Presenter>{
        void showAreas(JSONArray array);
        void showSubmitSuccess();
        void showCompanyInfo(CompanyEntity entity);
    }

}
