/*
 * Exports data by email: the user picks a data type, a date range and an address, then submits to
 * the injected presenter. Shortcut tags in a flow layout fill the start and end views with
 * yyyy.MM.dd text. The "all" tag instead asks the presenter for the full range, which comes back
 * through showMinAndMaxDate. The data type choice is kept as a list index in tv_data_type's tag
 * and turned into a SingleItems value on submit. A successful export opens ExportListActivity and
 * closes this screen.
 */
package com.sylatia.revenue.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.ui.pickerview.OptionsPickerView;
import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.ipv.ExportContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerExportComponent;
import com.sylatia.revenue.dagger.module.ExportModule;
import com.sylatia.revenue.entity.SingleItems;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.interfaces.OnTextChangeListener;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExportActivity extends MvpAppBaseActivity<ExportContract.Presenter> implements ExportContract.View {



    @BindView(R.id.tv_data_type)
    TextView tv_data_type;
    @BindView(R.id.et_email)
    AutoCompleteTextView et_email;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout flowLayout;
    /**
     * Calendar shared by the shortcut methods. Each one resets it to now before shifting it, so
     * earlier shortcut taps never add up.
     */
    Calendar nowCalendar;
    /**
     * Data type options in a fixed order. tv_data_type's tag stores the index into this list, not
     * the item's value.
     */
    private List<SingleItems> datas;
    private DateSelectPicker dateSelectPicker;

    /**
     * The end is today and the start is six days earlier, so the range covers seven days counting
     * both ends. The 30-day and 90-day shortcuts work the same way with -29 and -89.
     */
    public void sevenDayClick() {
        tv_end_time.setText(CalendarUtils.getTime("yyyy.MM.dd"));
        nowCalendar.setTime(new Date());
        nowCalendar.add(Calendar.DAY_OF_MONTH, -6);
        tv_start_time.setText(CalendarUtils.getDayStr(nowCalendar.getTime(),"yyyy.MM.dd"));
    }
    public void thirtyDayClick() {
        tv_end_time.setText(CalendarUtils.getTime("yyyy.MM.dd"));
        nowCalendar.setTime(new Date());
        nowCalendar.add(Calendar.DAY_OF_MONTH, -29);
        tv_start_time.setText(CalendarUtils.getDayStr(nowCalendar.getTime(),"yyyy.MM.dd"));
    }
    public void nightyDayClick() {
        tv_end_time.setText(CalendarUtils.getTime("yyyy.MM.dd"));
        nowCalendar.setTime(new Date());
        nowCalendar.add(Calendar.DAY_OF_MONTH, -89);
        tv_start_time.setText(CalendarUtils.getDayStr(nowCalendar.getTime(),"yyyy.MM.dd"));
    }
    /**
     * Going back six months and then forward one day gives a six-month span that ends today,
     * counting both ends. If the earlier month is shorter, Calendar first clamps the day: from the
     * 31st into a 30-day month gives the 30th, and the extra day then makes it the 1st of the
     * following month.
     */
    public void halfYearClick() {
        tv_end_time.setText(CalendarUtils.getTime("yyyy.MM.dd"));
        nowCalendar.setTime(new Date());
        nowCalendar.add(Calendar.MONTH, -6);
        nowCalendar.add(Calendar.DAY_OF_MONTH, +1);
        tv_start_time.setText(CalendarUtils.getDayStr(nowCalendar.getTime(),"yyyy.MM.dd"));
    }
    public void currentYearClick() {
        tv_end_time.setText(CalendarUtils.getTime("yyyy.MM.dd"));
        nowCalendar.setTime(new Date());
        int year = nowCalendar.get(Calendar.YEAR);
        // The start is built as text, as the first of January of the current year, instead of
        // being shifted on the calendar.
        tv_start_time.setText(year+".01.01");
    }
    public void allDataClick() {
        // The date views are filled later, when the presenter answers through showMinAndMaxDate.
        mPresenter.doGetAllDataDate();
    }


    @OnClick({R.id.tv_start_time})
    public void startTimeClick() {
        showDatePicker(tv_start_time,"请选择数据开始时间");
    }

    @OnClick({R.id.tv_end_time})
    public void endTimeClick() {
        showDatePicker(tv_end_time,"请选择数据结束时间");
    }

    @OnClick({R.id.btn_submit})
    public void submitClick() {

        // The email is checked for emptiness and then for format before anything is saved or sent.
        if (StringUtils.isEmpty(et_email.getText().toString())) {
            ToastUtils.toast(R.string.hint_email);
            return;
        }
        if (!StringUtils.emailFormat(et_email.getText().toString().trim())) {
            ToastUtils.toast("请填写正确的邮箱格式");
            return;
        }
        // The trimmed email is saved on the login user before the date checks, so it is kept even
        // when the dates are then rejected.
        User loginUser = AppContext.getInstance().getLoginUser();
        loginUser.setEmail(et_email.getText().toString().trim());
        AppContext.getInstance().saveLoginUser(loginUser);
        // The start date stays empty until a shortcut or the picker sets it, so a form left at its
        // defaults stops here.
        if (StringUtils.isEmpty(tv_start_time.getText().toString())||StringUtils.isEmpty(tv_end_time.getText().toString())) {
            ToastUtils.toast("请选择数据时间");
            return;
        }
        // Both texts are parsed with the same pattern and compared in milliseconds. Equal dates
        // pass, so a single-day range is accepted.
        Date startTime = CalendarUtils.getDay(tv_start_time.getText().toString(), "yyyy.MM.dd");
        Date endTime = CalendarUtils.getDay(tv_end_time.getText().toString(), "yyyy.MM.dd");
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startTime);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endTime);
        if (startCalendar.getTimeInMillis()>endCalendar.getTimeInMillis()) {
            ToastUtils.toast("请选择正确的数据时间");
            return;

        }
        //提交
        hideSoftInput();
        // The tag holds the chosen index. With the default tag 2 from initData, datas.get(2) sends
        // the value 3.
        int selectPosition = StringUtils.toInt(tv_data_type.getTag());
        // The dots are removed from the dates before sending, so yyyy.MM.dd text goes out as eight
        // digits in yyyyMMdd order.
        mPresenter.doExport(StringUtils.toString(et_email.getText().toString()).trim(),StringUtils.toString(tv_start_time.getText().toString()).trim().replace(".","")
                ,StringUtils.toString(tv_end_time.getText().toString()).trim().replace(".",""),datas.get(selectPosition).getValue());
    }




    @Override
    protected void initView() {
        setContentView(R.layout.activity_export);
        ButterKnife.bind(this);
        // The header's right button opens the list of earlier exports.
        initHeader(R.string.title_export, R.string.btn_export_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity,ExportListActivity.class));
            }
        });
        nowCalendar = Calendar.getInstance();
        // The list order here fixes which index the picker and the default tag refer to.
        datas = new ArrayList<>();
        datas.add(new SingleItems(1, "应收数据"));
        datas.add(new SingleItems(2, "应付数据"));
        datas.add(new SingleItems(3, "全部数据"));

    }

    @Override
    protected void addEvent() {
        // Connects the email input to tv_email through the shared text-change helper.
        OnTextChangeListener.addTextChangedListener(new EditText[]{et_email},
                new TextView[]{tv_email});
    }



    @Override
    protected void initData() {
        // Only the end date defaults to today; the start stays empty until the user picks one.
        tv_end_time.setText(CalendarUtils.getTime("yyyy.MM.dd"));
        dateSelectPicker = new DateSelectPicker(this);
        // Prefills the email only when a login user exists and already has an email.
        if (AppContext.getInstance().getLoginUser()!=null) {
            String email = AppContext.getInstance().getLoginUser().getEmail();
            if (StringUtils.isNotEmpty(email)) {
                et_email.setText(email);
            }
        }
        et_email.clearFocus();
        // Default selection is index 2, the last option in datas; it must stay within the list
        // size, because submit indexes datas with it.
        tv_data_type.setTag(2);
        setTagFlowData();
    }

    @Override
    public void showMinAndMaxDate(String minDate, String maxDate) {
        tv_start_time.setText(minDate);
        tv_end_time.setText(maxDate);
    }

    @OnClick({R.id.rl_selectDataType})
    public void doSelectDataType() {
        hideSoftInput();
        final List<String> selectedDatas = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            selectedDatas.add(datas.get(i).getName());
        }

        // The picker reports the chosen row as options1, which becomes both the label text and the
        // tag index.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(getMActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_data_type.setText(selectedDatas.get(options1));
                tv_data_type.setTag(options1);
            }
        }).setTitleText("请选择需要导出的数据").build();
        // Opens the picker on the row that is currently selected, using the same tag index.
        pvNoLinkOptions.setSelectOptions(StringUtils.toInt(tv_data_type.getTag()));
        pvNoLinkOptions.setPicker(selectedDatas);
        pvNoLinkOptions.show();

    }



    private void setTagFlowData() {
        // The six labels follow the same order as the switch in onTagClick: positions 0 to 5 map
        // to the shortcuts, so reordering one means reordering the other.
        final String[] tagDatas = {"最近7天", "最近30天", "最近90天", "最近半年", "本年度", "全 部"};
        flowLayout.setAdapter(new TagAdapter<String>(tagDatas) {//setAdapter
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag inflates its own tv_export layout and shows the label in its tv_text
                // view.
                View tvView = getLayoutInflater().inflate(R.layout.tv_export, null, false);
                TextView textView = tvView.findViewById(R.id.tv_text);
                textView.setText(s);
                return tvView;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                hideSoftInput();
                switch (position) {
                    case 0:
                        sevenDayClick();
                        break;
                    case 1:
                        thirtyDayClick();
                        break;
                    case 2:
                        nightyDayClick();
                        break;
                    case 3:
                        halfYearClick();
                        break;
                    case 4:
                        currentYearClick();
                        break;
                    case 5:
                        allDataClick();
                        break;
                }
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
    }

    /**
     * Opens the shared picker on the date already shown in the given field, or today if the field
     * is empty, and writes the chosen date back as yyyy.MM.dd. The local nowCalendar hides the
     * field of the same name, and its current time is passed to the picker together with the
     * title.
     */
    private void showDatePicker(final TextView textView, String titleText) {
        hideSoftInput(et_email);
        Calendar nowCalendar = Calendar.getInstance();
        Date selectedDate = new Date();
        if (StringUtils.isNotEmpty(textView.getText().toString())) {
            selectedDate = CalendarUtils.getDay(textView.getText().toString(),"yyyy.MM.dd");
        }
        dateSelectPicker.setSelectedDate(selectedDate);
        dateSelectPicker.show(new TimePickerView.OnTimeSelectListener() {
                                  @Override
                                  public void onTimeSelect(Date date, View v) {
                                      String dayStr = CalendarUtils.getDayStr(date, "yyyy.MM.dd");
                                      textView.setText(dayStr);
                                  }
                              }, null,
                nowCalendar.getTime(),titleText);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerExportComponent.builder()
                .appComponent(appComponent)
                .exportModule(new ExportModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setPresenter(ExportContract.Presenter presenter) {

    }

    @Override
    public void showExportSuccess() {
        ToastUtils.toast("导出成功");
        startActivity(new Intent(activity,ExportListActivity.class));
        finish();
    }


    @Override
    public void startProgress(String... msg) {
        // Shows the first message when one is given; otherwise shows the default progress dialog.
        if (null != msg && msg.length > 0) {
            showProgress(msg[0]);
        } else {
            showProgress();
        }
    }

    @Override
    public void stopProgress() {
        dismissProgress();
    }

    @Override
    public void showFail(String message) {
        ToastUtils.toast(message);
    }
}
