package com.sylatia.revenue.adapter;

import android.graphics.Color;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.TeamMemberEvent;
import com.sylatia.revenue.entity.TeamMember;
import com.sylatia.revenue.utils.Storage;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Member row with an expandable role panel (rl_role). Whether the panel is open is stored in the
 * adapter's selecedIds, so it survives view recycling.
 */
public class TeamAppliCheckedViewHolder extends BaseViewHolder<TeamMember> {

    TextView tv_user_header = $(R.id.tv_user_header);
    TextView tv_name = $(R.id.tv_name);
    TextView tv_phone = $(R.id.tv_phone);
    TextView tv_status = $(R.id.tv_status);
    RelativeLayout rl_role = $(R.id.rl_role);
    TagFlowLayout flowLayout = $(R.id.id_flowlayout);
    LinearLayout ll_item = $(R.id.ll_item);
    TagFlowLayout id_flowlayout_role = $(R.id.id_flowlayout_role);
    Button btn_leave_off = $(R.id.btn_leave_off);
    private TeamApplyAdapter teamApplyAdapter;

    public TeamAppliCheckedViewHolder(ViewGroup parent,TeamApplyAdapter teamApplyAdapter) {
        super(parent, R.layout.item_team_manage);
        this.teamApplyAdapter=teamApplyAdapter;
    }

    @Override
    public void setData(final TeamMember data) {
        rl_role.setVisibility(View.GONE);
        tv_user_header.setText(data.getShortName());
        tv_name.setText(data.getUserName());


        // The label prefix is three characters, so the span from index 3 to the end colours only
        // the number. For phone "123", the text has length 6 and the span is 3..6.
        String phoneStr="电话："+data.getPhone();
        SpannableString spannableStringNew = StringUtils.getSpannableStringNew(phoneStr, Color.parseColor("#2C84F2"), 3, phoneStr.length());

        tv_phone.setText(spannableStringNew);

        data.getStatus();
        tv_status.setText("");

        // This member counts as admin when its id equals the id stored for the logged-in admin.
        int logined_user_admin_userid = Storage.getInt("logined_user_admin_userid");

        setTagFlowDataUserRole(data.getUserRoleLocal(), data.getId() == logined_user_admin_userid);
        setTagFlowData(data);
        // The panel is reopened only for ids the user expanded, and only while status is 1.
        if(teamApplyAdapter.selecedIds.contains(data.getId())&& data.getStatus() == 1) {
            rl_role.setVisibility(View.VISIBLE);
            tv_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xia,0);
        }else {
            rl_role.setVisibility(View.GONE);
            tv_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.select,0);

        }

        // Toggles based on current visibility. add() does not check for duplicates;
        // removeSelectedIds drops every copy.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rl_role.getVisibility()==View.GONE){
                    rl_role.setVisibility(View.VISIBLE);
                    tv_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.xia,0);
                    teamApplyAdapter.selecedIds.add(data.getId());
                }else {
                    tv_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.select,0);
                    rl_role.setVisibility(View.GONE);
                    teamApplyAdapter.removeSelectedIds(data.getId());
                }

            }
        });



    }

    /**
     * Tags are the given text (the member's local role at the call site) and, for the admin, an
     * extra admin tag. For the admin, the leave-off button is disabled and greyed.
     */
    private void setTagFlowDataUserRole(String username, boolean isAdmin) {
        List mVals = new ArrayList<>();
        if (StringUtils.isNotEmpty(username)) {
            mVals.add(username);
        }
        if (isAdmin) {
            btn_leave_off.setEnabled(false);
            mVals.add("管理员");
            btn_leave_off.setBackgroundColor(Color.parseColor("#a6a6a6"));
        } else {
            btn_leave_off.setEnabled(true);
            btn_leave_off.setBackgroundColor(Color.parseColor("#ed4246"));
        }

        // Hide the tag row when there is nothing to show.
        if (mVals.size() > 0)
            id_flowlayout_role.setVisibility(View.VISIBLE);
        else
            id_flowlayout_role.setVisibility(View.GONE);

        id_flowlayout_role.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String msgBean) {

                View view = View.inflate(getContext(), R.layout.item_role, null);
                TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
                tv_text.setText(msgBean);
                return view;
            }
        });
    }

    private void setTagFlowData(TeamMember data) {
        final List mVals = TeamMember.TeamRole.getRoles();

        // The member's current role is removed so only other roles are offered. Only the first
        // match is removed, and a role of 0 or less leaves the list whole.
        if (data.getUserRole() > 0) {
            for (int i = 0; i < mVals.size(); i++) {
                int role = ((TeamMember.TeamRole) mVals.get(i)).getValue();
                if (role == data.getUserRole()) {
                    mVals.remove(i);
                    break;
                }
            }
        }
        flowLayout.setAdapter(new TagAdapter<TeamMember.TeamRole>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, TeamMember.TeamRole msgBean) {
                View view = View.inflate(getContext(), R.layout.text_flow, null);
                TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
                tv_text.setText(msgBean.getName());
                return view;
            }
        });

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position indexes mVals after that removal, so it matches the displayed tags.
                final TeamMember.TeamRole teamRole = (TeamMember.TeamRole) mVals.get(position);
                UIHelper.showConfirm(getContext(), "是否确定修改为[" + teamRole.getName() + "]？", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        // Only posts the request: what=1, obj is the role, arg1 is the member id.
                        // Listeners for TeamMemberEvent carry out the change.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = teamRole;
                        message.arg1 = data.getId();
                        GlobalEventBus.sendMessage(message, TeamMemberEvent.class.getName());
                    }
                });
                return true;
            }
        });
    }

}
