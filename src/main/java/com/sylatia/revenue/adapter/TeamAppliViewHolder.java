package com.sylatia.revenue.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.ui.team.TeamManageTreatmentActivity;

/**
 * Row that opens TeamManageTreatmentActivity for the member. The adapter uses it for status 3.
 */
public class TeamAppliViewHolder extends BaseViewHolder<TeamMember> {

    TextView tv_user_header = $(R.id.tv_user_header);
    TextView tv_name = $(R.id.tv_name);
    TextView tv_phone = $(R.id.tv_phone);
    TextView tv_status = $(R.id.tv_status);

    public TeamAppliViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_team_manage_tocheck);
    }

    @Override
    public void setData(final TeamMember data) {
        tv_user_header.setText(data.getShortName());
        tv_name.setText(data.getUserName());

        String phoneStr="电话："+data.getPhone();
        SpannableString spannableStringNew = StringUtils.getSpannableStringNew(phoneStr, Color.parseColor("#2C84F2"), 3, phoneStr.length());
        tv_phone.setText(spannableStringNew);

        // Status 1 shows nothing, 2 shows the refused label, and 3 shows the pending label in red.
        // Text colour is set only for 3.
        int status=data.getStatus();
        if (1==status){
            tv_status.setText("");
        } else if (2==status){
            tv_status.setText("拒绝");
        } else if (3==status){
            tv_status.setText("待审批");
            tv_status.setTextColor(Color.parseColor("#f22c51"));
        }
        tv_status.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.select,0);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The activity reads the member under the "DATA_ENTITY" key, so both sides must
                // use the same key.
                bundle.putSerializable("DATA_ENTITY", data);
                UIHelper.startActivity(getContext(), TeamManageTreatmentActivity.class, bundle);
            }
        });
    }

}
