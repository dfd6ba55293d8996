/*
 * Collects and submits a company's certification details: name, registration date, credit code,
 * province/city/district, address and a certificate photo. The presenter loads the stored company
 * first, and showCompanyInfo fills the form and keeps that entity in companyData, which submission
 * requires. The area list is fetched only on the first tap on the city row, then grouped into
 * nested name and Area lists indexed by province, city and district for a three-column picker. On
 * submit a local photo is uploaded first and the returned URL is saved, while a photo already
 * starting with http is sent as is. Picker ids replace the stored area ids only after a choice is
 * made on this screen.
 */
package com.sylatia.revenue.ui.company;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylatia.haoxilib.ui.pickerview.OptionsPickerView;
import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.ipv.CompanyCertificateContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerCompanyCertificateComponent;
import com.sylatia.revenue.dagger.module.CompanyCertificateModule;
import com.sylatia.revenue.data.remote.FileDataSource;
import com.sylatia.revenue.entity.Area;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.interfaces.OnTextChangeListener;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.utils.PermissionUtil;
import com.sylatia.revenue.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyCertificateActivity extends MvpAppBaseActivity<CompanyCertificateContract.Presenter> implements CompanyCertificateContract.View {

    @BindView(R.id.tv_c_name)
    TextView tv_company_name;
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.tv_register_time)
    TextView tv_register_time;//注册时间
    @BindView(R.id.et_num)
    EditText et_num;//信用代码
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et_address)
    EditText et_address;

    @BindView(R.id.iv_select_pic)
    ImageView iv_select_pic;
    @BindView(R.id.btn_photo)
    Button btn_photo;//拍摄营业执照
    @BindView(R.id.iv_sample)
    ImageView iv_sample;

    /**
     * Holds either the stored photo value from the loaded company or an absolute local file path
     * after cropping; submitClick tells them apart by the http prefix.
     */
    private String mPhoto;
    private Uri cropUri;
    /**
     * Set by the album or camera result and read later when the crop result arrives, so it must
     * keep its value between those two callbacks.
     */
    private File afterCroppedFile;

    /**
     * Flat lists of level 1, 2 and 3 areas as parsed from the JSON, before grouping by parent id.
     */
    private List<Area> listProvince = new ArrayList<>();
    private List<Area> listCity = new ArrayList<>();
    private List<Area> listDistrict = new ArrayList<>();
    private List<List<Area>> listCityDatas = new ArrayList<>();//按省份存储城市
    private List<List<List<Area>>> listDistrictDatas = new ArrayList<>();//按省份存储区域地址
    /**
     * The name lists mirror the shapes of listProvince, listCityDatas and listDistrictDatas, so a
     * picker index triple (i, j, k) maps straight back to the Area at the same position.
     */
    private List<String> listProvinceStr = new ArrayList<>();
    private List<List<String>> listCityStr = new ArrayList<>();
    private List<List<List<String>>> listDistrictStr = new ArrayList<>();

    /**
     * areaId ends as the id of the deepest level picked and doubles as the flag that a picker
     * choice exists; while it is empty, the ids stored on companyData are used.
     */
    private String areaId = "", areaMain = "", areaSecond = "", areaThird = "";
    private JSONArray jsonAreas;
    /**
     * Set once showAreas runs, so later city taps reuse the built lists instead of asking the
     * presenter again.
     */
    private boolean hasLoadedArea;
    private CompanyEntity companyData;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_company_certificate);
        ButterKnife.bind(this);

        initHeader(R.string.title_company_certificate);
    }

    @OnClick(R.id.iv_select_pic)
    public void viewPic() {
        ImageUtil.previewLargeImage(getMActivity(), mPhoto);
    }

    @Override
    protected void addEvent() {
        OnTextChangeListener.addTextChangedListener(new EditText[]{et_company_name},
                new TextView[]{tv_company_name});
    }

    @Override
    protected void initData() {
        // The form stays empty until the presenter answers through showCompanyInfo.
        mPresenter.doLoadCompanyInfo();
    }

    @OnClick(R.id.ll_company_name)
    public void onClickCompanyName() {
        et_company_name.requestFocus();
        et_company_name.requestFocusFromTouch();
        // Places the cursor after the last character so typing appends to the existing text.
        et_company_name.setSelection(et_company_name.getText().toString().length());
    }

    @OnClick(R.id.ll_num)
    public void onClickCompanyNum() {
        et_num.requestFocus();
        et_num.requestFocusFromTouch();
        // Same focus-and-append behaviour as the company name row.
        et_num.setSelection(et_num.getText().toString().length());
    }

    @OnClick(R.id.ll_address)
    public void onClickCompanyAddress() {
        et_address.requestFocus();
        et_address.requestFocusFromTouch();
        // Same focus-and-append behaviour as the company name row.
        et_address.setSelection(et_address.getText().toString().length());
    }

    @OnClick(R.id.btn_submit)
    public void submitClick() {
        // Checks run in form order and stop at the first empty field with a toast, so only one
        // prompt shows per tap.
        if (StringUtils.isEmpty(et_company_name.getText().toString())) {
            ToastUtils.toast("请填写公司名称");
            return;
        }
        if (StringUtils.isEmpty(tv_register_time.getText().toString())) {
            ToastUtils.toast("请选择公司注册时间");
            return;
        }
        if (StringUtils.isEmpty(et_num.getText().toString())) {
            ToastUtils.toast("请输入18位统一社会信用码");
            return;
        }
        if (StringUtils.isEmpty(tv_city.getText().toString())) {
            ToastUtils.toast("请选择所在城市");
            return;
        }
        if (StringUtils.isEmpty(et_address.getText().toString())) {
            ToastUtils.toast("请填写和营业执照一致的地址");
            return;
        }
        if (StringUtils.isEmpty(mPhoto)) {
            ToastUtils.toast("请上传营业执照");
            return;
        }

        // companyData supplies the id sent with the save, so submission is blocked until
        // showCompanyInfo has delivered a non-null entity.
        if (companyData == null) {
            ToastUtils.toast("数据加载为空");
            return;
        }

        //区分服务器图片和本地图片
        if (mPhoto.startsWith("http")) {
            // For example, a stored https address is resubmitted without upload, while a cropped
            // file path goes through doUploadPhoto.
            saveEntity(mPhoto);
        } else {
            doUploadPhoto();//先上传图片,再提交信息
        }
    }

    private void doUploadPhoto() {

        // The progress shown here is dismissed either by onFail or by saveEntity after the upload
        // succeeds.
        startProgress("正在上传图片...");
        // Only the local file is handed over; on success the returned URL becomes the certificate
        // photo passed to saveEntity.
        FileDataSource.getInstance().validateToken(getMActivity(), new File(mPhoto), new FileDataSource.OnUploadListener() {
            @Override
            public void onSuccess(String url) {
                saveEntity(url);
            }

            @Override
            public void onFail() {
                stopProgress();
            }
        });
    }

    /**
     * Area ids come from picker selections made on this screen. Until one is made, the ids stored
     * on the loaded company are sent, matching the stored area text shown in tv_city.
     */
    private void saveEntity(String url) {

        // A fresh entity is filled from the form plus companyData's id; other fields of the loaded
        // entity are not copied into it.
        CompanyEntity companyEntity = new CompanyEntity();
        companyEntity.setId(companyData.getId());
        companyEntity.setName(et_company_name.getText().toString());
        companyEntity.setRegisterTime(tv_register_time.getText().toString());
        companyEntity.setRegisterNum(et_num.getText().toString());
        boolean picked = StringUtils.isNotEmpty(areaId);
        companyEntity.setAreaMain(picked ? areaMain : companyData.getAreaMain());
        companyEntity.setAreaSecond(picked ? areaSecond : companyData.getAreaSecond());
        companyEntity.setArea_third(picked ? areaThird : companyData.getArea_third());
        companyEntity.setAddress(et_address.getText().toString());
        companyEntity.setCertificatePhoto(url);

        stopProgress();
        mPresenter.doSubmitCertificate(companyEntity);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

        // Builds the per-screen component around this view and the app-level component, then
        // injects into this activity.
        DaggerCompanyCertificateComponent
                .builder()
                .appComponent(appComponent)
                .companyCertificateModule(new CompanyCertificateModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setPresenter(CompanyCertificateContract.Presenter presenter) {

    }

    @Override
    public void showSubmitSuccess() {
        ToastUtils.toast("提交成功");
        // Writes the trimmed company name onto the cached login user and stores it back before the
        // screen closes.
        User user = AppContext.getInstance().getLoginUser();
        user.setCompanyName(et_company_name.getText().toString().trim());
        AppContext.getInstance().saveLoginUser(user);
        finish();
    }

    @Override
    public void showAreas(JSONArray json) {

        jsonAreas = json;

        // All lists are cleared first so a repeated call rebuilds them rather than appending
        // duplicates.
        listProvince.clear();
        listCity.clear();
        listDistrict.clear();
        listCityDatas.clear();
        listDistrictDatas.clear();
        listProvinceStr.clear();
        listCityStr.clear();
        listDistrictStr.clear();

        try {
            if (jsonAreas != null && jsonAreas.length() > 0) {
                for (int i = 0; i < jsonAreas.length(); i++) {
                    JSONObject jsonObject = jsonAreas.getJSONObject(i);
                    Area area = new Area(jsonObject);
                    // Areas with a level other than 1, 2 or 3 are skipped.
                    if (area.getLevel() == 1) {
                        listProvince.add(area);
                    } else if (area.getLevel() == 2) {
                        listCity.add(area);
                    } else if (area.getLevel() == 3) {
                        listDistrict.add(area);
                    }
                }
            }
        } catch (Exception e) {
        }

        // Grouping is by parent id: for each province, the cities whose parentId equals its id,
        // and for each such city, the districts whose parentId equals the city id. For example, a
        // province with two cities, the second having no districts, yields listCityStr[i] of size
        // 2 and listDistrictStr[i] of [[...], []].
        if (listProvince != null && listProvince.size() > 0) {

            for (Area area : listProvince) {
                listProvinceStr.add(area.getAreaName());

                List<Area> list = new ArrayList<>();
                List<List<Area>> districtList = new ArrayList<>();
                List<String> listStr = new ArrayList<>();
                List<List<String>> districtStr = new ArrayList<>();

                for (Area cityArea : listCity) {
                    if (cityArea.getParentId().equals(area.getId())) {
                        listStr.add(cityArea.getAreaName());
                        list.add(cityArea);

                        List<String> listStrT = new ArrayList<>();
                        List<Area> districtListT = new ArrayList<>();
                        for (Area districtArea : listDistrict) {
                            if (districtArea.getParentId().equals(cityArea.getId())) {
                                listStrT.add(districtArea.getAreaName());
                                districtListT.add(districtArea);
                            }
                        }

                        // Added even when empty, so district-list index j lines up with city index
                        // j.
                        districtStr.add(listStrT);
                        districtList.add(districtListT);
                    }
                }
                // Every province gets an entry here, even with no cities, keeping all nested lists
                // aligned with listProvince.
                listCityDatas.add(list);
                listDistrictDatas.add(districtList);

                listCityStr.add(listStr);
                listDistrictStr.add(districtStr);
            }
        }

        // Set even if parsing stopped part-way, so a later tap shows the picker from whatever was
        // built.
        hasLoadedArea = true;

        // The first tap on the city row ends here, so the picker opens once the areas arrive.
        showAreaPicker();
    }

    /**
     * Builds a new picker on each call from the grouped name lists and preselects the current area
     * before showing it.
     */
    private void showAreaPicker() {
        OptionsPickerView mOptionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // A negative first index leaves str empty, which clears both tv_city and
                // et_address.
                String str = "";

                if (options1 >= 0) {
                    String mainArea = listProvince.get(options1).getAreaName();
                    String secondArea = "";
                    String thirdArea = "";

                    // areaId is overwritten at each deeper level, while areaMain, areaSecond and
                    // areaThird keep one id per level.
                    areaId = listProvince.get(options1).getId();
                    areaMain = listProvince.get(options1).getId();
                    if (option2 >= 0) {
                        // A leading space separates the levels in the shown text, e.g. "ProvinceA"
                        // + " CityB" + " DistrictC".
                        secondArea = " " + listCityStr.get(options1).get(option2);
                        areaId = listCityDatas.get(options1).get(option2).getId();
                        areaSecond = listCityDatas.get(options1).get(option2).getId();
                    }

                    if (options3 >= 0) {
                        thirdArea = " " + listDistrictStr.get(options1).get(option2).get(options3);
                        areaId = listDistrictDatas.get(options1).get(option2).get(options3).getId();
                        areaThird = listDistrictDatas.get(options1).get(option2).get(options3).getId();
                    }
                    // When the city name contains any of these four names, the city part is
                    // dropped from the shown text, leaving province plus district; the ids are
                    // kept.
                    if (secondArea.contains("上海") || secondArea.contains("北京")
                            || secondArea.contains("重庆") || secondArea.contains("天津")) {
                        secondArea = "";
                    }
                    str = mainArea + secondArea + thirdArea;
                }
                tv_city.setText(str);
                // The address field is overwritten with the area text, so an address typed earlier
                // is replaced after a pick.
                et_address.setText(str);
            }
        }).build();
        mOptionsPickerView.setPicker(listProvinceStr, listCityStr, listDistrictStr);

        // Positions are resolved in this order because each lookup indexes into the list chosen by
        // the level above; a miss at any level falls back to 0.
        int pos1 = getSelectedProPosition();
        int pos2 = getSelectedCityPosition(pos1);
        int pos3 = getSelectedDistrictPosition(pos1, pos2);

        mOptionsPickerView.setSelectOptions(pos1, pos2, pos3);
        mOptionsPickerView.show();
    }

    private int getSelectedProPosition() {
        // The current session's picker choice takes priority. Ids saved on the loaded company are
        // used only when no choice has been made.
        if (StringUtils.isEmpty(areaId) && companyData != null && StringUtils.isNotEmpty(companyData.getAreaMain())) {
            for (int i = 0; i < listProvince.size(); i++) {
                if (listProvince.get(i).getId().equals(companyData.getAreaMain())) {
                    return i;
                }
            }
        } else {
            // This branch also runs when companyData is null or has no stored province id,
            // matching against areaMain.
            for (int i = 0; i < listProvince.size(); i++) {
                if (listProvince.get(i).getId().equals(areaMain)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Searches only the cities of province pos, so a stored city id under a different province
     * gives 0.
     */
    private int getSelectedCityPosition(int pos) {
        if (StringUtils.isEmpty(areaId) && companyData != null && StringUtils.isNotEmpty(companyData.getAreaSecond())) {
            List<Area> list = listCityDatas.get(pos);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(companyData.getAreaSecond())) {
                    return i;
                }
            }
        } else {
            List<Area> list = listCityDatas.get(pos);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(areaSecond)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same rule one level down, within the districts of city pos2 of province pos1.
     */
    private int getSelectedDistrictPosition(int pos1, int pos2) {
        if (StringUtils.isEmpty(areaId) && companyData != null && StringUtils.isNotEmpty(companyData.getArea_third())) {
            List<Area> list = listDistrictDatas.get(pos1).get(pos2);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(companyData.getArea_third())) {
                    return i;
                }
            }
        } else {
            List<Area> list = listDistrictDatas.get(pos1).get(pos2);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(areaThird)) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void showCompanyInfo(CompanyEntity entity) {
        // Kept even when null; submitClick then refuses to submit.
        companyData = entity;
        if (companyData != null) {
            et_company_name.setText(companyData.getName());
            tv_register_time.setText(companyData.getRegisterTime());
            et_num.setText(companyData.getRegisterNum());
            // The area text comes from the stored areaLocal, while the picker ids stay empty until
            // a new pick.
            tv_city.setText(companyData.getAreaLocal());
            et_address.setText(companyData.getAddress());

            // If the stored photo starts with http, submitting without choosing a new one skips
            // the upload.
            mPhoto = companyData.getCertificatePhoto();
            if (StringUtils.isNotEmpty(mPhoto)) {
                AppContext.getInstance().getLoginUser().getIsAuth();
                Glide.with(getCurrentActivity())
                        .load(companyData.getCertificatePhoto())
                        .dontAnimate()
                        .into(iv_select_pic);
                // Hides the sample image once a real photo is present.
                iv_sample.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void startProgress(String... msg) {
        // The message argument is not passed on; only the plain progress is shown.
        showProgress();
    }

    @Override
    public void stopProgress() {
        dismissProgress();
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @OnClick(R.id.ll_register_time)
    public void doSelectRegisterTime() {

        String minDate = CalendarUtils.getSystemMinDate().toString();
        DateSelectPicker dateSelectPicker = new DateSelectPicker(activity);

        Date minD;
        // A non-empty minimum date string is parsed; otherwise the picker's business date is the
        // lower bound.
        if (StringUtils.isNotEmpty(minDate)) {
            minD = CalendarUtils.getDay(minDate);
        } else {
            minD = DateSelectPicker.getBusinessDate().getTime();
        }
        // Preselects the date already shown; the upper bound passed below is now, so future
        // registration dates cannot be picked.
        dateSelectPicker.setSelectedDate(CalendarUtils.getDay(tv_register_time.getText().toString()));
        dateSelectPicker.show(minD, new Date(), "请选择公司注册时间", new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The yyyy-MM-dd text shown here is exactly what saveEntity submits as the
                // registration time.
                tv_register_time.setText(CalendarUtils.getDayStr(date, "yyyy-MM-dd"));
            }
        });
    }

    @OnClick(R.id.ll_city)
    public void doSelectCity() {

        // Areas are requested only once; the presenter's reply through showAreas opens the picker.
        if (!hasLoadedArea) {
            mPresenter.doLoadAreas();
        } else {
            showAreaPicker();
        }
    }

    @OnClick(R.id.btn_photo)
    public void doSelectPhoto() {
        ImageUtil.generatePictureActionSheetDialog(getMActivity());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.handlePermissionsResult(getMActivity(), requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, leaving the current photo unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case ImageUtil.REQUEST_CODE_ALBUM: // 相册返回
                // Album and camera results only record the file; the photo is taken up when the
                // crop result arrives.
                afterCroppedFile = ImageUtil.handleAlbumResult(getMActivity(), data);
                break;
            case ImageUtil.REQUEST_CODE_CAMERA: // 拍照返回
                afterCroppedFile = ImageUtil.handleCameraResult(getMActivity(),data);
                break;
             case ImageUtil.REQUEST_CODE_CROP: // 裁剪完成

                 // A missing or zero-length file means cropping produced nothing, so the previous
                 // photo stays.
                 if (afterCroppedFile==null||afterCroppedFile.length() == 0L) {
                     ToastUtils.toast(getString(R.string.FAIL_EDIT_PICTURE));
                     return;
                 }

                 // A local path, not starting with http, so the next submit uploads it first.
                 mPhoto = afterCroppedFile.getAbsolutePath();
                 iv_sample.setVisibility(View.GONE);

                 Glide.with(getMActivity())
                         .load(afterCroppedFile)
                         .dontAnimate()
                         .into(iv_select_pic);

                 break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mPresenter.destroy();
    }

}
