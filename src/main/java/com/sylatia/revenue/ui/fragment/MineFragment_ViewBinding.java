/*
 * Binds MineFragment's profile header, menu rows, status labels and loading overlay to the
 * inflated layout, and sends each row's tap to a fragment method. The constructor works top to
 * bottom. Plain lookups fill display fields. Rows that react to taps are looked up once, cast,
 * stored on the fragment and given a debounced listener that calls back into it. rl_scan and
 * rl_share get only a listener. Every listener-bearing view is also kept here, and unbind uses
 * those references to detach the listeners after nulling the fragment's view fields.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound; unbind sets it to null first, so a later unbind throws instead
   * of touching released views.
   */
  private MineFragment target;

  /**
   * This field and the fourteen after it, through rlShare, each keep one view that got a click
   * listener. unbind clears the fragment's fields before it reaches these, so it cannot read the
   * views back from the fragment.
   */
  private View rlVip;

  private View rlInvite;

  private View rlExport;

  private View rlVersion;

  private View rlSuggest;

  private View rlRealUse;

  private View rlUserInfo;

  private View rlAccount;

  private View rlSetting;

  /**
   * Refers to the real_backup view, which is cast to LinearLayout rather than RelativeLayout like
   * the neighbouring rows.
   */
  private View realBackup;

  private View rlChangeView;

  private View rlModualManage;

  private View rlTeamManage;

  /**
   * rlScan and rlShare are the only references to their views in this binding, since the fragment
   * gets no field for them.
   */
  private View rlScan;

  private View rlShare;

  /**
   * source should hold every id below with a matching type. Otherwise IllegalStateException is
   * thrown at the first failure, naming the field or method from its description.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // fakeStatusBar and vline take the lookup's plain View with no cast, so any view type
    // satisfies them.
    target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    // ivbtnLeft is cast to Button, so the view at ivbtn_left must be a Button or a subclass of it.
    target.ivbtnLeft = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'ivbtnLeft'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tv_user_header = Utils.findRequiredViewAsType(source, R.id.tv_user_header, "field 'tv_user_header'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_company_certificate = Utils.findRequiredViewAsType(source, R.id.tv_company_certificate, "field 'tv_company_certificate'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.rl_company = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rl_company'", RelativeLayout.class);
    // Pattern repeated for each tapped row below: one findRequiredView serves both uses, castView
    // confirms the type, the view is saved here for unbind, and a listener forwards the tap to the
    // fragment.
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rl_vip' and method 'doVip'");
    target.rl_vip = Utils.castView(view, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    rlVip = view;
    // Anonymous listeners keep a reference to the final target, so each view holds the fragment
    // until unbind sets its listener to null. DebouncingOnClickListener also drops taps that
    // arrive before it re-arms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "field 'rl_invite' and method 'doInviteClick'");
    target.rl_invite = Utils.castView(view, R.id.rl_invite, "field 'rl_invite'", RelativeLayout.class);
    rlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doInviteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_export, "field 'rl_export' and method 'exportClick'");
    target.rl_export = Utils.castView(view, R.id.rl_export, "field 'rl_export'", RelativeLayout.class);
    rlExport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rl_version' and method 'doVersionClick'");
    target.rl_version = Utils.castView(view, R.id.rl_version, "field 'rl_version'", RelativeLayout.class);
    rlVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doVersionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggest, "field 'rl_suggest' and method 'doSuggestClick'");
    target.rl_suggest = Utils.castView(view, R.id.rl_suggest, "field 'rl_suggest'", RelativeLayout.class);
    rlSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSuggestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_real_use, "field 'rl_real_use' and method 'doRealUseClick'");
    target.rl_real_use = Utils.castView(view, R.id.rl_real_use, "field 'rl_real_use'", RelativeLayout.class);
    rlRealUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRealUseClick();
      }
    });
    // llName gets no handler; tap handling for this area sits on rl_user_info below.
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    // Here the field and the id are spelled differently, rlUserInfo against rl_user_info; the
    // description string uses the field name.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'userInfoedit'");
    target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    rlUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfoedit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'accountClick'");
    target.rlAccount = Utils.castView(view, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    rlAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'settingClick'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
    // From here to tv_vip the lookups fill labels and need only the right type; none of them gets
    // a listener.
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tvCurrMonthReceived = Utils.findRequiredViewAsType(source, R.id.tvCurrMonthReceived, "field 'tvCurrMonthReceived'", TextView.class);
    target.tvReal = Utils.findRequiredViewAsType(source, R.id.tv_real, "field 'tvReal'", TextView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    target.tv_red_check_bind = Utils.findRequiredViewAsType(source, R.id.tv_red_check_bind, "field 'tv_red_check_bind'", TextView.class);
    target.tvSyncTime = Utils.findRequiredViewAsType(source, R.id.tv_sync_time, "field 'tvSyncTime'", TextView.class);
    target.tvRedNewAdd = Utils.findRequiredViewAsType(source, R.id.tv_red_new_add, "field 'tvRedNewAdd'", TextView.class);
    target.tvIsAdmin = Utils.findRequiredViewAsType(source, R.id.tv_is_admin, "field 'tvIsAdmin'", TextView.class);
    target.tv_my_vip = Utils.findRequiredViewAsType(source, R.id.tv_my_vip, "field 'tv_my_vip'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    // real_backup is the one tapped row cast to LinearLayout; castView rejects any view at that id
    // that is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.real_backup, "field 'real_backup' and method 'doBackupClick'");
    target.real_backup = Utils.castView(view, R.id.real_backup, "field 'real_backup'", LinearLayout.class);
    realBackup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBackupClick();
      }
    });
    target.tv_backup = Utils.findRequiredViewAsType(source, R.id.tv_backup, "field 'tv_backup'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tv_pr_sync_time = Utils.findRequiredViewAsType(source, R.id.tv_pr_sync_time, "field 'tv_pr_sync_time'", TextView.class);
    target.tv_red_backup = Utils.findRequiredViewAsType(source, R.id.tv_red_backup, "field 'tv_red_backup'", TextView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
    target.tv_view_type = Utils.findRequiredViewAsType(source, R.id.tv_view_type, "field 'tv_view_type'", TextView.class);
    target.tv_red_change_view = Utils.findRequiredViewAsType(source, R.id.tv_red_change_view, "field 'tv_red_change_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_view, "field 'rl_change_view' and method 'doChangeView'");
    target.rl_change_view = Utils.castView(view, R.id.rl_change_view, "field 'rl_change_view'", RelativeLayout.class);
    rlChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChangeView();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modual_manage, "field 'rl_modual_manage' and method 'moduleSetClick'");
    target.rl_modual_manage = Utils.castView(view, R.id.rl_modual_manage, "field 'rl_modual_manage'", RelativeLayout.class);
    rlModualManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moduleSetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_team_manage, "field 'rl_team_manage' and method 'teamManageClick'");
    target.rl_team_manage = Utils.castView(view, R.id.rl_team_manage, "field 'rl_team_manage'", RelativeLayout.class);
    rlTeamManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamManageClick();
      }
    });
    target.tv_team_count = Utils.findRequiredViewAsType(source, R.id.tv_team_count, "field 'tv_team_count'", TextView.class);
    // The view at id_flowlayout_role must be a TagFlowLayout; any other layout there makes the
    // type check throw.
    target.id_flowlayout_role = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_role, "field 'id_flowlayout_role'", TagFlowLayout.class);
    // The description names only the method because no fragment field receives this view; rlScan
    // is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.rl_scan, "method 'scanClick'");
    rlScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanClick();
      }
    });
    // Last lookup. If it throws, the constructor never completes, so earlier fields and listeners
    // stay attached with no binding object to unbind them.
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'shareClick'");
    rlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
  }

  /**
   * Releases the binding once: it nulls the fragment's view fields, then detaches the listeners
   * from the views kept in this object.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException with the shown
    // message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other work, so the guard above trips on any later call.
    this.target = null;

    // After this the fragment no longer points at its views, so it does not keep a discarded view
    // tree alive. Fragment code that runs later must expect these fields to be null.
    target.fakeStatusBar = null;
    target.ivbtnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.rlHead = null;
    target.vline = null;
    target.rlTop = null;
    target.tv_user_header = null;
    target.tv_name = null;
    target.tv_company_name = null;
    target.tv_phone = null;
    target.tv_company_certificate = null;
    target.tv_version = null;
    target.rl_company = null;
    target.rl_vip = null;
    target.rl_invite = null;
    target.rl_export = null;
    target.rl_version = null;
    target.rl_suggest = null;
    target.rl_real_use = null;
    target.llName = null;
    target.rlUserInfo = null;
    target.rlAccount = null;
    target.rlSetting = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvCurrMonthReceived = null;
    target.tvReal = null;
    target.tvRed = null;
    target.tv_red_check_bind = null;
    target.tvSyncTime = null;
    target.tvRedNewAdd = null;
    target.tvIsAdmin = null;
    target.tv_my_vip = null;
    target.tv_vip = null;
    target.real_backup = null;
    target.tv_backup = null;
    target.mProgressBar = null;
    target.tv_pr_sync_time = null;
    target.tv_red_backup = null;
    target.rl_loading = null;
    target.img_loading = null;
    target.tv_view_type = null;
    target.tv_red_change_view = null;
    target.rl_change_view = null;
    target.rl_modual_manage = null;
    target.rl_team_manage = null;
    target.tv_team_count = null;
    target.id_flowlayout_role = null;

    // Each listener is cleared before its holder field, since reversing that pair would call
    // through a null reference. Removing the listeners breaks the view-to-fragment link that the
    // anonymous listeners created.
    rlVip.setOnClickListener(null);
    rlVip = null;
    rlInvite.setOnClickListener(null);
    rlInvite = null;
    rlExport.setOnClickListener(null);
    rlExport = null;
    rlVersion.setOnClickListener(null);
    rlVersion = null;
    rlSuggest.setOnClickListener(null);
    rlSuggest = null;
    rlRealUse.setOnClickListener(null);
    rlRealUse = null;
    rlUserInfo.setOnClickListener(null);
    rlUserInfo = null;
    rlAccount.setOnClickListener(null);
    rlAccount = null;
    rlSetting.setOnClickListener(null);
    rlSetting = null;
    realBackup.setOnClickListener(null);
    realBackup = null;
    rlChangeView.setOnClickListener(null);
    rlChangeView = null;
    rlModualManage.setOnClickListener(null);
    rlModualManage = null;
    rlTeamManage.setOnClickListener(null);
    rlTeamManage = null;
    rlScan.setOnClickListener(null);
    rlScan = null;
    rlShare.setOnClickListener(null);
    rlShare = null;
  }
}
