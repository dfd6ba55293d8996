/*
 * Connects a MineFragment_new instance to the views of its inflated layout, and later releases
 * them. The constructor looks up each required view in source by resource id and assigns the typed
 * view to the matching fragment field. For clickable views it also attaches a
 * DebouncingOnClickListener that forwards the click to a no-argument fragment method, and it keeps
 * each of those views in a field of this class. unbind may be called only once. After it runs, the
 * fragment's view fields are null and those views no longer hold listeners that reference the
 * fragment.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * @desc butterKnife辅助类
 */
public class MineFragment_new_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear the fragment's fields. The first unbind sets it to null, and
     * that null is how a second call is detected.
     */
    private MineFragment_new target;

    /**
     * Each of these fields keeps one view that got a click listener in the constructor, so unbind
     * can detach that listener. Some of these views are also stored in a fragment field; others
     * are reachable from this class only through these fields.
     */
    private View view7f0803f2;
    private View view7f0804fe;
    private View view7f080285;
    private View view7f080571;
    private View view7f08057c;
    private View view7f08054f;
    private View view7f08053a;
    private View view7f0805c2;
    private View view7f0803d7;
    private View view7f0803d8;
    private View view7f0803d9;
    private View view7f0803d6;
    private View view7f080414;
    private View view7f080418;
    private View view7f080413;


    /**
     * The layout in source must contain every id looked up below. The findRequired calls throw an
     * IllegalStateException that includes the description string when a view is absent, and the
     * cast variants also fail when the view is not of the requested class. target is final because
     * the anonymous listeners capture it.
     */
    public MineFragment_new_ViewBinding(final MineFragment_new target, View source) {
        this.target = target;

        target.tv_user_header = Utils.findRequiredViewAsType(source, R.id.tv_user_header, "field 'tv_user_header'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.id_flowlayout_role = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_role, "field 'id_flowlayout_role'", TagFlowLayout.class);
        target.tv_vip_info = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tv_vip_info'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        // A view that is both a fragment field and a click source is found once as a plain View,
        // cast for the field, and the same object is kept for unbind. The local variable view is
        // reused for each such case.
        View view = Utils.findRequiredView(source, R.id.rl_exit_demo, "field 'rl_exit_demo' and method 'exitToUseDemo'");
        target.rl_exit_demo = Utils.castView(view, R.id.rl_exit_demo, "field 'rl_exit_demo'", RelativeLayout.class);
        view7f0803f2 = view;
        // The debouncing listener ignores further clicks that arrive before it re-enables itself,
        // so a quick double tap calls exitToUseDemo once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exitToUseDemo();
            }
        });
        // Same pattern as rl_exit_demo: tv_certificate is both a TextView field on the fragment
        // and the trigger for goCompany.
        view = Utils.findRequiredView(source, R.id.tv_certificate, "field 'tv_certificate' and method 'goCompany'");
        target.tv_certificate = Utils.castView(view, R.id.tv_certificate, "field 'tv_certificate'", TextView.class);
        view7f0804fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goCompany();
            }
        });
        // These views are display-only: they get typed lookups with no listener, so this class
        // keeps nothing for them.
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tv_total_desc = Utils.findRequiredViewAsType(source, R.id.tv_total_desc, "field 'tv_total_desc'", TextView.class);
        target.tv_second_desc = Utils.findRequiredViewAsType(source, R.id.tv_second_desc, "field 'tv_second_desc'", TextView.class);
        target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
        target.tv_second_more = Utils.findRequiredViewAsType(source, R.id.tv_second_more, "field 'tv_second_more'", TextView.class);
        target.tv_third_desc = Utils.findRequiredViewAsType(source, R.id.tv_third_desc, "field 'tv_third_desc'", TextView.class);
        target.tv_third = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tv_third'", TextView.class);
        target.tv_third_more = Utils.findRequiredViewAsType(source, R.id.tv_third_more, "field 'tv_third_more'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.ll_backup, "field 'll_backup' and method 'doBackupClick'");
        target.ll_backup = Utils.castView(view, R.id.ll_backup, "field 'll_backup'", LinearLayout.class);
        view7f080285 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doBackupClick();
            }
        });
        target.tv_backup = Utils.findRequiredViewAsType(source, R.id.tv_backup, "field 'tv_backup'", TextView.class);
        target.tv_pr_sync_time = Utils.findRequiredViewAsType(source, R.id.tv_pr_sync_time, "field 'tv_pr_sync_time'", TextView.class);
        target.tv_red_backup = Utils.findRequiredViewAsType(source, R.id.tv_red_backup, "field 'tv_red_backup'", TextView.class);
        target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
        target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
        // From here on the views only route clicks and have no fragment field, so these fields are
        // what unbind uses to detach their listeners.
        view7f080571 = Utils.findRequiredView(source, R.id.tv_modify_userinfo, "method 'userInfo'");
        view7f080571.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.userInfo();
            }
        });
        view7f08057c = Utils.findRequiredView(source, R.id.tv_my_vip, "method 'doVip'");
        view7f08057c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doVip();
            }
        });
        view7f08054f = Utils.findRequiredView(source, R.id.tv_invite, "method 'invite'");
        view7f08054f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.invite();
            }
        });
        view7f08053a = Utils.findRequiredView(source, R.id.tv_export, "method 'exportClick'");
        view7f08053a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exportClick();
            }
        });
        view7f0805c2 = Utils.findRequiredView(source, R.id.tv_scan, "method 'scanClick'");
        view7f0805c2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.scanClick();
            }
        });
        // rl_account_1, rl_account_2, rl_account_3 and rl_account each call a different fragment
        // method. Swapping the ids here changes which method a row triggers.
        view7f0803d7 = Utils.findRequiredView(source, R.id.rl_account_1, "method 'goContractStatistic'");
        view7f0803d7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goContractStatistic();
            }
        });
        view7f0803d8 = Utils.findRequiredView(source, R.id.rl_account_2, "method 'goContractList'");
        view7f0803d8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goContractList();
            }
        });
        view7f0803d9 = Utils.findRequiredView(source, R.id.rl_account_3, "method 'goExpiredPlan'");
        view7f0803d9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goExpiredPlan();
            }
        });
        view7f0803d6 = Utils.findRequiredView(source, R.id.rl_account, "method 'accountClick'");
        view7f0803d6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.accountClick();
            }
        });
        view7f080414 = Utils.findRequiredView(source, R.id.rl_share, "method 'shareClick'");
        view7f080414.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareClick();
            }
        });
        view7f080418 = Utils.findRequiredView(source, R.id.rl_suggest, "method 'doSuggestClick'");
        view7f080418.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSuggestClick();
            }
        });
        view7f080413 = Utils.findRequiredView(source, R.id.rl_setting, "method 'settingClick'");
        view7f080413.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.settingClick();
            }
        });
    }

    /**
     * Reads target into a local and nulls the field before doing anything else. A repeated call
     * therefore fails at the null check instead of clearing fields a second time.
     */
    @Override
    public void unbind() {
        MineFragment_new target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields lets the views be collected while the fragment
        // object still exists. The fragment must not use these fields after unbind.
        target.tv_user_header = null;
        target.tv_name = null;
        target.id_flowlayout_role = null;
        target.tv_vip_info = null;
        target.tv_phone = null;
        target.rl_exit_demo = null;
        target.tv_certificate = null;
        target.tv_total = null;
        target.tv_total_desc = null;
        target.tv_second_desc = null;
        target.tv_second = null;
        target.tv_second_more = null;
        target.tv_third_desc = null;
        target.tv_third = null;
        target.tv_third_more = null;
        target.mProgressBar = null;
        target.ll_backup = null;
        target.tv_backup = null;
        target.tv_pr_sync_time = null;
        target.tv_red_backup = null;
        target.rl_loading = null;
        target.img_loading = null;

        // Each listener captures target, so detaching it removes the reference from the view back
        // to the fragment. The field is then nulled so this binding no longer holds the view
        // either.
        view7f0803f2.setOnClickListener(null);
        view7f0803f2 = null;
        view7f0804fe.setOnClickListener(null);
        view7f0804fe = null;
        view7f080285.setOnClickListener(null);
        view7f080285 = null;
        view7f080571.setOnClickListener(null);
        view7f080571 = null;
        view7f08057c.setOnClickListener(null);
        view7f08057c = null;
        view7f08054f.setOnClickListener(null);
        view7f08054f = null;
        view7f08053a.setOnClickListener(null);
        view7f08053a = null;
        view7f0805c2.setOnClickListener(null);
        view7f0805c2 = null;
        view7f0803d7.setOnClickListener(null);
        view7f0803d7 = null;
        view7f0803d8.setOnClickListener(null);
        view7f0803d8 = null;
        view7f0803d9.setOnClickListener(null);
        view7f0803d9 = null;
        view7f0803d6.setOnClickListener(null);
        view7f0803d6 = null;
        view7f080414.setOnClickListener(null);
        view7f080414 = null;
        view7f080418.setOnClickListener(null);
        view7f080418 = null;
        view7f080413.setOnClickListener(null);
        view7f080413 = null;
    }
}
