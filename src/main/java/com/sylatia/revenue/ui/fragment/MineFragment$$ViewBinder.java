/*
 * Connects a MineFragment to its inflated layout. bind looks up each required view by resource id
 * and stores it in the fragment's package-visible field. For clickable rows it also installs a
 * debounced click listener that calls the matching fragment method. The InnerUnbinder that bind
 * returns keeps its own reference to every view that got a listener, so unbind can detach those
 * listeners and null the fragment's fields in one pass. Calls must run as bind then unbind, once
 * each per binding; a second unbind throws.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.revenue.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T is bounded by MineFragment so bind can write that class's fields and call its click handlers
 * directly. source is the object the Finder searches, and it is passed through unchanged to every
 * lookup.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each view that gets a listener can be recorded
    // on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup follows the same two steps. findRequiredView throws if the id is absent from
    // source, and castView throws if the view is not of the field's type. The quoted text names
    // the field or method in those error messages. A failure stops binding part way: fields
    // assigned so far stay set and no unbinder is returned.
    view = finder.findRequiredView(source, R.id.tv_user_header, "field 'tv_user_header'");
    target.tv_user_header = (TextView) finder.castView(view, R.id.tv_user_header, "field 'tv_user_header'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name'");
    target.tv_company_name = (TextView) finder.castView(view, R.id.tv_company_name, "field 'tv_company_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_company_certificate, "field 'tv_company_certificate'");
    target.tv_company_certificate = (TextView) finder.castView(view, R.id.tv_company_certificate, "field 'tv_company_certificate'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = (TextView) finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.rl_company, "field 'rl_company'");
    target.rl_company = (RelativeLayout) finder.castView(view, R.id.rl_company, "field 'rl_company'");
    // When one view backs both a field and a handler, the description names both, so a
    // missing-view error reports everything that depended on it.
    view = finder.findRequiredView(source, R.id.rl_vip, "field 'rl_vip' and method 'doVip'");
    target.rl_vip = (RelativeLayout) finder.castView(view, R.id.rl_vip, "field 'rl_vip'");
    // The unbinder keeps this view itself, so removing the listener later does not depend on
    // target.rl_vip, which unbind sets to null.
    unbinder.rlVipView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a fast
    // double tap calls doVip once. The anonymous listener captures target, which is why the
    // parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The fragment handler takes no arguments; the clicked view passed to doClick is not
        // forwarded.
        target.doVip();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_invite, "field 'rl_invite' and method 'doInviteClick'");
    target.rl_invite = (RelativeLayout) finder.castView(view, R.id.rl_invite, "field 'rl_invite'");
    unbinder.rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doInviteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_export, "field 'rl_export' and method 'exportClick'");
    target.rl_export = (RelativeLayout) finder.castView(view, R.id.rl_export, "field 'rl_export'");
    unbinder.rlExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.exportClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_version, "field 'rl_version' and method 'doVersionClick'");
    target.rl_version = (RelativeLayout) finder.castView(view, R.id.rl_version, "field 'rl_version'");
    unbinder.rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doVersionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_suggest, "field 'rl_suggest' and method 'doSuggestClick'");
    target.rl_suggest = (RelativeLayout) finder.castView(view, R.id.rl_suggest, "field 'rl_suggest'");
    unbinder.rlSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doSuggestClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_real_use, "field 'rl_real_use' and method 'doRealUseClick'");
    target.rl_real_use = (RelativeLayout) finder.castView(view, R.id.rl_real_use, "field 'rl_real_use'");
    unbinder.rlRealUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doRealUseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.real_backup, "field 'real_backup' and method 'doBackupClick'");
    target.real_backup = (LinearLayout) finder.castView(view, R.id.real_backup, "field 'real_backup'");
    unbinder.realBackupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doBackupClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_backup, "field 'tv_backup'");
    target.tv_backup = (TextView) finder.castView(view, R.id.tv_backup, "field 'tv_backup'");
    view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.mProgressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_pr_sync_time, "field 'tv_pr_sync_time'");
    target.tv_pr_sync_time = (TextView) finder.castView(view, R.id.tv_pr_sync_time, "field 'tv_pr_sync_time'");
    view = finder.findRequiredView(source, R.id.tv_red_backup, "field 'tv_red_backup'");
    target.tv_red_backup = (TextView) finder.castView(view, R.id.tv_red_backup, "field 'tv_red_backup'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = (RelativeLayout) finder.castView(view, R.id.rl_loading, "field 'rl_loading'");
    view = finder.findRequiredView(source, R.id.img_loading, "field 'img_loading'");
    target.img_loading = (ImageView) finder.castView(view, R.id.img_loading, "field 'img_loading'");
    view = finder.findRequiredView(source, R.id.tv_view_type, "field 'tv_view_type'");
    target.tv_view_type = (TextView) finder.castView(view, R.id.tv_view_type, "field 'tv_view_type'");
    view = finder.findRequiredView(source, R.id.tv_red_change_view, "field 'tv_red_change_view'");
    target.tv_red_change_view = (TextView) finder.castView(view, R.id.tv_red_change_view, "field 'tv_red_change_view'");
    view = finder.findRequiredView(source, R.id.rl_change_view, "field 'rl_change_view' and method 'doChangeView'");
    target.rl_change_view = (RelativeLayout) finder.castView(view, R.id.rl_change_view, "field 'rl_change_view'");
    unbinder.rlChangeViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doChangeView();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_modual_manage, "field 'rl_modual_manage' and method 'moduleSetClick'");
    target.rl_modual_manage = (RelativeLayout) finder.castView(view, R.id.rl_modual_manage, "field 'rl_modual_manage'");
    unbinder.rlModualManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.moduleSetClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_team_manage, "field 'rl_team_manage' and method 'teamManageClick'");
    target.rl_team_manage = (RelativeLayout) finder.castView(view, R.id.rl_team_manage, "field 'rl_team_manage'");
    unbinder.rlTeamManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.teamManageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_team_count, "field 'tv_team_count'");
    target.tv_team_count = (TextView) finder.castView(view, R.id.tv_team_count, "field 'tv_team_count'");
    // The cast checks only the declared TagFlowLayout type. The fragment attaches its tag adapter
    // later, in setTagFlowDataUserRole.
    view = finder.findRequiredView(source, R.id.id_flowlayout_role, "field 'id_flowlayout_role'");
    target.id_flowlayout_role = (TagFlowLayout) finder.castView(view, R.id.id_flowlayout_role, "field 'id_flowlayout_role'");
    // fakeStatusBar and vline are declared as plain View, so there is no castView step and only
    // the presence check applies.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.fakeStatusBar = view;
    view = finder.findRequiredView(source, R.id.ivbtn_left, "field 'ivbtnLeft'");
    target.ivbtnLeft = (Button) finder.castView(view, R.id.ivbtn_left, "field 'ivbtnLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (Button) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = (RelativeLayout) finder.castView(view, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.vline, "field 'vline'");
    target.vline = view;
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = (LinearLayout) finder.castView(view, R.id.ll_name, "field 'llName'");
    // From here on, rows that carry both a field and a handler follow the same pattern as rl_vip:
    // assign the field, record the view on the unbinder, then attach a debounced listener.
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'userInfoedit'");
    target.rlUserInfo = (RelativeLayout) finder.castView(view, R.id.rl_user_info, "field 'rlUserInfo'");
    unbinder.rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.userInfoedit();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'accountClick'");
    target.rlAccount = (RelativeLayout) finder.castView(view, R.id.rl_account, "field 'rlAccount'");
    unbinder.rlAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.accountClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = (TextView) finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tvCurrMonthReceived, "field 'tvCurrMonthReceived'");
    target.tvCurrMonthReceived = (TextView) finder.castView(view, R.id.tvCurrMonthReceived, "field 'tvCurrMonthReceived'");
    view = finder.findRequiredView(source, R.id.tv_real, "field 'tvReal'");
    target.tvReal = (TextView) finder.castView(view, R.id.tv_real, "field 'tvReal'");
    view = finder.findRequiredView(source, R.id.tv_red, "field 'tvRed'");
    target.tvRed = (TextView) finder.castView(view, R.id.tv_red, "field 'tvRed'");
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'settingClick'");
    target.rlSetting = (RelativeLayout) finder.castView(view, R.id.rl_setting, "field 'rlSetting'");
    unbinder.rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.settingClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_red_check_bind, "field 'tv_red_check_bind'");
    target.tv_red_check_bind = (TextView) finder.castView(view, R.id.tv_red_check_bind, "field 'tv_red_check_bind'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = (TextView) finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv_sync_time, "field 'tvSyncTime'");
    target.tvSyncTime = (TextView) finder.castView(view, R.id.tv_sync_time, "field 'tvSyncTime'");
    view = finder.findRequiredView(source, R.id.tv_red_new_add, "field 'tvRedNewAdd'");
    target.tvRedNewAdd = (TextView) finder.castView(view, R.id.tv_red_new_add, "field 'tvRedNewAdd'");
    view = finder.findRequiredView(source, R.id.tv_is_admin, "field 'tvIsAdmin'");
    target.tvIsAdmin = (TextView) finder.castView(view, R.id.tv_is_admin, "field 'tvIsAdmin'");
    view = finder.findRequiredView(source, R.id.tv_my_vip, "field 'tv_my_vip'");
    target.tv_my_vip = (TextView) finder.castView(view, R.id.tv_my_vip, "field 'tv_my_vip'");
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tv_vip'");
    target.tv_vip = (TextView) finder.castView(view, R.id.tv_vip, "field 'tv_vip'");
    // rl_scan and rl_share have no field on the fragment. The view is kept only on the unbinder so
    // its click listener can be removed later.
    view = finder.findRequiredView(source, R.id.rl_scan, "method 'scanClick'");
    unbinder.rlScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.scanClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_share, "method 'shareClick'");
    unbinder.rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.shareClick();
      }
    });
    // Bind is reached only after every lookup succeeded, so all view references on the unbinder
    // are non-null. The fragment stores this unbinder and calls unbind from onDestroyView.
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder subclass, for example one
   * that overrides unbind(T) to clear further state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment and every view that received a click listener. The view fields are
   * package-visible so bind in the enclosing class can fill them directly.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind completes, and used as the marker that
     * tells whether bindings are still live.
     */
    private T target;

    View rlScanView;

    View rlShareView;

    View rlExportView;

    View rlUserInfoView;

    View rlTeamManageView;

    View rlVipView;

    View rlModualManageView;

    View rlAccountView;

    View rlVersionView;

    View rlChangeViewView;

    View rlRealUseView;

    View rlInviteView;

    View rlSuggestView;

    View rlSettingView;

    View realBackupView;

    /**
     * Takes the same object bind writes into, so unbind(T) clears fields on exactly the fragment
     * that was bound.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so a subclass cannot bypass the guard or the clearing of target; subclasses change
     * behaviour by overriding unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call finds target already null and throws IllegalStateException instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after unbind(T) returns. If clearing throws part way, the guard
      // still allows another attempt.
      target = null;
    }

    /**
     * Walks the fields in the same order bind assigned them, removing each row's listener before
     * nulling the matching field. Every stored view is dereferenced without a null check, which
     * relies on bind having returned this unbinder only after all lookups succeeded.
     */
    protected void unbind(T target) {
      target.tv_user_header = null;
      target.tv_name = null;
      target.tv_company_name = null;
      target.tv_phone = null;
      target.tv_company_certificate = null;
      target.tv_version = null;
      target.rl_company = null;
      // Listener removal goes through the unbinder's own reference; target.rl_vip is set to null
      // on the next line.
      rlVipView.setOnClickListener(null);
      target.rl_vip = null;
      rlInviteView.setOnClickListener(null);
      target.rl_invite = null;
      rlExportView.setOnClickListener(null);
      target.rl_export = null;
      rlVersionView.setOnClickListener(null);
      target.rl_version = null;
      rlSuggestView.setOnClickListener(null);
      target.rl_suggest = null;
      rlRealUseView.setOnClickListener(null);
      target.rl_real_use = null;
      realBackupView.setOnClickListener(null);
      target.real_backup = null;
      target.tv_backup = null;
      target.mProgressBar = null;
      target.tv_pr_sync_time = null;
      target.tv_red_backup = null;
      target.rl_loading = null;
      target.img_loading = null;
      target.tv_view_type = null;
      target.tv_red_change_view = null;
      rlChangeViewView.setOnClickListener(null);
      target.rl_change_view = null;
      rlModualManageView.setOnClickListener(null);
      target.rl_modual_manage = null;
      rlTeamManageView.setOnClickListener(null);
      target.rl_team_manage = null;
      target.tv_team_count = null;
      target.id_flowlayout_role = null;
      target.fakeStatusBar = null;
      target.ivbtnLeft = null;
      target.tvTitle = null;
      target.btnRight = null;
      target.tvRight = null;
      target.rlHead = null;
      target.vline = null;
      target.rlTop = null;
      target.llName = null;
      rlUserInfoView.setOnClickListener(null);
      target.rlUserInfo = null;
      rlAccountView.setOnClickListener(null);
      target.rlAccount = null;
      target.tv2 = null;
      target.tvCurrMonthReceived = null;
      target.tvReal = null;
      target.tvRed = null;
      rlSettingView.setOnClickListener(null);
      target.rlSetting = null;
      target.tv_red_check_bind = null;
      target.tv3 = null;
      target.tvSyncTime = null;
      target.tvRedNewAdd = null;
      target.tvIsAdmin = null;
      target.tv_my_vip = null;
      target.tv_vip = null;
      // These two rows only had listeners and no fragment field, so nothing on target is nulled
      // for them.
      rlScanView.setOnClickListener(null);
      rlShareView.setOnClickListener(null);
    }
  }
}
