/*
 * Shows revenue totals for a day, month or year. mSelectCalendar holds the chosen period and
 * mReportType holds the granularity. getData asks the presenter for the list of periods at that
 * granularity. initLayout rebuilds the tab strip from a period list, selects the tab whose number
 * matches the calendar, and updatePage shows that period's added, received and paid amounts plus
 * the header and date label. Picking a tab moves the matching calendar field and refreshes the
 * page; picking a type in the picker changes mReportType and fetches again.
 */
package com.sylatia.revenue.ui.statistics;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.sylatia.haoxilib.ui.pickerview.OptionsPickerView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.ipv.CyclicReportIPV;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerCyclicReportComponent;
import com.sylatia.revenue.dagger.module.CyclicReportModule;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;

public class CyclicReportActivity extends MvpAppBaseActivity<CyclicReportIPV.Presenter> implements CyclicReportIPV.View {
    /**
     * The type values double as indexes into types and as row positions in the type picker.
     */
    public static final int DAILY = 0;
    public static final int MONTHLY = 1;
    public static final int YEARLY = 2;
    /**
     * Limits ints annotated ReportType to these three constants; the check exists at source level
     * only.
     */
    @IntDef({DAILY, MONTHLY, YEARLY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportType {
    }
    @BindView(R.id.ivbtn_left)
    Button btnLeft;
    @BindView(R.id.cyclic_tab_layout)
    TabLayout tabLayoutCyclic;
    @BindView(R.id.fee_new_added)
    TextView tvFeeAdded;
    @BindView(R.id.fee_received)
    TextView tvFeeReceived;
    @BindView(R.id.fee_paid)
    TextView tvFeePaid;
    @BindView(R.id.ib_type_select)
    ImageButton ibTypeSelect;
    @BindView(R.id.imgIndicator)
    ImageView imgIndicator;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.tv_selected_cyclic)
    TextView tvSelectedCyclic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Periods for the current type; tab positions index directly into this list.
     */
    private ArrayList<CyclicReportIPV.CyclicReportData> mReportDatas;
    /**
     * The date the report centres on; a tab selection changes only the field that matches
     * mReportType.
     */
    private Calendar mSelectCalendar;
    /**
     * Index shared by the selected tab and its entry in mReportDatas.
     */
    private int mSelectedTabPosition;
    private int mReportType;
    /**
     * Labels for daily, monthly and yearly reports, in the same order as the type constants.
     */
    private String[] types = new String[]{"日报", "月报", "年报"};
    private View.OnClickListener selectCyclicTypeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideSoftInput();
            // Copies the labels into a list for the picker; this local list shadows the field of
            // the same name.
            ArrayList<String> types = new ArrayList<>();
            for (String type : CyclicReportActivity.this.types) {
                types.add(type);
            }
            OptionsPickerView typePicker = new OptionsPickerView.Builder(getMActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the picked row, and it equals a type constant because the rows
                    // follow the order of types.
                    setReportType(options1);
                    getData();
                }
            }).setTitleText("请选择报表类型")
                    .build();
            // Preselects the row of the current type.
            typePicker.setSelectOptions(mReportType);
            typePicker.setPicker(types);
            typePicker.show();

        }
    };

    public void setReportType(@ReportType int type) {
        this.mReportType = type;
    }

    private TabLayout.OnTabSelectedListener cyclicReportTabLayOutListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab text is the bare period number. For example, "7" on a monthly report sets MONTH
            // to 6, because Calendar counts months from 0.
            int tag = StringUtils.toInt(tab.getText());
            switch (mReportType) {
                case DAILY:
                    mSelectCalendar.set(Calendar.DAY_OF_MONTH, tag);
                    break;
                case MONTHLY:
                    mSelectCalendar.set(Calendar.MONTH, tag - 1);
                    break;
                case YEARLY:
                    mSelectCalendar.set(Calendar.YEAR, tag);
                    break;
            }
            mSelectedTabPosition = tab.getPosition();
            updatePage();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    protected void addEvent() {
        ibTypeSelect.setOnClickListener(selectCyclicTypeListener);
        tvTitle.setOnClickListener(selectCyclicTypeListener);
    }

    @Override
    public void initLayout(ArrayList<CyclicReportIPV.CyclicReportData> datas) {
        mReportDatas = datas;
        // Listeners are removed before the tabs are rebuilt, so adding and selecting tabs here
        // does not fire onTabSelected and move the calendar.
        tabLayoutCyclic.removeAllTabs();
        tabLayoutCyclic.clearOnTabSelectedListeners();
        for (CyclicReportIPV.CyclicReportData data : mReportDatas) {
            TabLayout.Tab tab = tabLayoutCyclic.newTab().setText(data.getDate());
            // A tab is selected when its number equals the calendar's day, its 1-based month or
            // its year, depending on the type. For example, a monthly list with the calendar in
            // March selects the tab "3" and records that tab's index.
            switch (mReportType) {
                case DAILY:
                    if (StringUtils.toInt(data.getDate()) == mSelectCalendar.get(Calendar.DAY_OF_MONTH)) {
                        tab.select();
                        mSelectedTabPosition = mReportDatas.indexOf(data);
                        tabLayoutCyclic.addTab(tab, true);
                    } else {
                        tabLayoutCyclic.addTab(tab, false);
                    }
                    break;
                case MONTHLY:
                    if (StringUtils.toInt(data.getDate()) == mSelectCalendar.get(Calendar.MONTH) + 1) {
                        tab.select();
                        mSelectedTabPosition = mReportDatas.indexOf(data);
                        tabLayoutCyclic.addTab(tab, true);
                    } else {
                        tabLayoutCyclic.addTab(tab, false);
                    }
                    break;
                case YEARLY:
                    if (StringUtils.toInt(data.getDate()) == mSelectCalendar.get(Calendar.YEAR)) {
                        tab.select();
                        mSelectedTabPosition = mReportDatas.indexOf(data);
                        tabLayoutCyclic.addTab(tab, true);
                    } else {
                        tabLayoutCyclic.addTab(tab, false);
                    }
                    break;
            }

        }
        tabLayoutCyclic.setTabGravity(TabLayout.GRAVITY_CENTER);
        // If no tab matched, the position kept from the previous layout is reused. The listener is
        // attached only after this selection, so the selection does not change the calendar.
        tabLayoutCyclic.setScrollPosition(mSelectedTabPosition, 0f, true);
        tabLayoutCyclic.getTabAt(mSelectedTabPosition).select();
        tabLayoutCyclic.addOnTabSelectedListener(cyclicReportTabLayOutListener);

        updatePage();
        // Posting runs the smooth scroll later on the UI thread, after the tabs just added.
        tabLayoutCyclic.post(new Runnable() {
            @Override
            public void run() {
                tabLayoutCyclic.smoothScrollTo(getTabLayoutScrollWidth(mSelectedTabPosition), 0);
            }
        });
    }

    /**
     * Reads the amounts from the entry at mSelectedTabPosition and formats the calendar at the
     * type's precision, zero-padded; for example, month 3 and day 5 are shown as 03 and 05.
     */
    private void updatePage() {
        tvFeeAdded.setText(StringUtils.formatAmount(mReportDatas.get(mSelectedTabPosition).getFeeAdded()));
        tvFeeReceived.setText(StringUtils.formatAmount(mReportDatas.get(mSelectedTabPosition).getFeeReceived()));
        tvFeePaid.setText(StringUtils.formatAmount(mReportDatas.get(mSelectedTabPosition).getFeePaid()));
        int year = mSelectCalendar.get(Calendar.YEAR);
        int month = mSelectCalendar.get(Calendar.MONTH) + 1;
        int day = mSelectCalendar.get(Calendar.DAY_OF_MONTH);
        switch (mReportType) {
            case DAILY:
                initHeader(types[0]);
                tvIndicator.setText(types[0]);
                imgIndicator.setBackgroundResource(R.mipmap.ribao);
                tvSelectedCyclic.setText(
                        String.format("%04d-%02d-%02d", year, month, day));
                break;
            case MONTHLY:
                initHeader(types[1]);
                imgIndicator.setBackgroundResource(R.mipmap.yue);
                tvIndicator.setText(types[1]);
                tvSelectedCyclic.setText(String.format("%04d-%02d", year, month));
                break;
            case YEARLY:
                initHeader(types[2]);
                imgIndicator.setBackgroundResource(R.mipmap.nian);
                tvIndicator.setText(types[2]);
                tvSelectedCyclic.setText(String.format("%04d", year));
                break;
        }
    }

    @Override
    public void showFail(String errorInfo) {

    }

    /**
     * Scroll offset in pixels for a tab: 100 for each position counted from one, so position 0
     * gives 100 and position 5 gives 600. The listed cases and the default give the same result.
     */
    private int getTabLayoutScrollWidth(int position) {
        switch (position) {
            case 0:
                return 100;
            case 1:
                return 200;
            case 2:
                return 300;
            case 3:
                return 400;
            default:
                return (position + 1) * 100;
        }
    }


    /**
     * Creates the calendar if it is missing, then asks the presenter with as many date parts as
     * the type needs: year, month and day for daily, year and month for monthly, year alone for
     * yearly. The month is passed 1-based.
     */
    private void getData() {
        if (mSelectCalendar == null) {
            mSelectCalendar = Calendar.getInstance();
        }
        int year = mSelectCalendar.get(Calendar.YEAR);
        int month = mSelectCalendar.get(Calendar.MONTH) + 1;
        int day = mSelectCalendar.get(Calendar.DAY_OF_MONTH);
        switch (mReportType) {
            case DAILY:
                // The result replaces mReportDatas directly; the tab strip changes only when
                // initLayout is called.
                mReportDatas = mPresenter.getCyclicReportList(year, month, day);
                break;
            case MONTHLY:
                mReportDatas = mPresenter.getCyclicReportList(year, month);
                break;
            case YEARLY:
                mReportDatas = mPresenter.getCyclicReportList(year);
                break;
        }
    }


    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void cancelRequest() {

    }

    @Override
    public void setPresenter(CyclicReportIPV.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startProgress(String... message) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this view passed into the module and injects this activity's
        // dependencies.
        DaggerCyclicReportComponent.builder()
                .appComponent(appComponent)
                .cyclicReportModule(new CyclicReportModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cyclic_report);
        // The header starts on the monthly label, which matches the default type set below.
        initHeader(types[1]);
        ButterKnife.bind(this);
        // Starts on the current date with the monthly type; the field assignment and setReportType
        // store the same value.
        mSelectCalendar = Calendar.getInstance();
        mReportType = MONTHLY;
        setReportType(MONTHLY);
    }


}
