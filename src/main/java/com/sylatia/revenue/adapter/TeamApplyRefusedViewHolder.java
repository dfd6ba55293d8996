package com.sylatia.revenue.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.Date;

public class TeamApplyRefusedViewHolder extends BaseViewHolder<TeamMember> {

    TextView tv_user_header = $(R.id.tv_user_header);
    TextView tv_name = $(R.id.tv_name);
    TextView tv_phone = $(R.id.tv_phone);
    TextView tv_status = $(R.id.tv_status);
    RelativeLayout rl_role = $(R.id.rl_role);
    TextView tv_date = $(R.id.tv_date);

    public TeamApplyRefusedViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_team_manage_refused);
    }

    @Override
    public void setData(final TeamMember data) {
        // Set visibility, drawable and colour on every bind because the holder is reused for other
        // rows.
        tv_date.setVisibility(View.VISIBLE);
        rl_role.setVisibility(View.GONE);
        tv_user_header.setText(data.getShortName());
        tv_name.setText(data.getUserName());

        String phoneStr="电话："+data.getPhone();
        SpannableString spannableStringNew = StringUtils.getSpannableStringNew(phoneStr, Color.parseColor("#2C84F2"), 3, phoneStr.length());
        tv_phone.setText(spannableStringNew);

        tv_status.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        tv_status.setText("已拒绝");
        tv_status.setTextColor(Color.parseColor("#ec2424"));
        // The refused date is parsed and re-formatted with the same day pattern, so only the day
        // is shown.
        Date day = CalendarUtils.getDay(data.getRefusedDate(), "yyyy-MM-dd");
        tv_date.setText(CalendarUtils.getDayStr(day, "yyyy-MM-dd"));

        tv_date.setTextColor(Color.parseColor("#ec2424"));

    }

}
