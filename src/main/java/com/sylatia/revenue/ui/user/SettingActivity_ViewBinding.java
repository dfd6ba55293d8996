/*
 * Binding helper for SettingActivity: the constructor fills eight view fields from the given tree,
 * wraps each of nine tappable views in a debouncing listener that calls the matching handler, and
 * keeps every view it gave a listener so unbind can detach it. btn_exit and rl_account_safe are
 * both fields and click targets, so each is fetched once as a plain view and then cast.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; doubles as the already-unbound marker.
   */
  private SettingActivity target;

  /**
   * This and the following view references exist only so unbind can clear the listeners set on
   * them.
   */
  private View btnExitView;

  private View rlAccountSafeView;

  private View rlClearCacheView;

  private View rlShareView;

  private View rlStopSelfStartView;

  private View rlVersionIntroView;

  private View rlPrivacyView;

  private View rlVersionView;

  private View rlPraiseView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so a layout change shows up at bind time.
    target.rl_wifi = Utils.findRequiredViewAsType(source, R.id.rl_wifi, "field 'rl_wifi'", RelativeLayout.class);
    target.chk_switch = Utils.findRequiredViewAsType(source, R.id.chk_switch, "field 'chk_switch'", CheckBox.class);
    target.chk_stop_self_start = Utils.findRequiredViewAsType(source, R.id.chk_stop_self_start, "field 'chk_stop_self_start'", CheckBox.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // Fetched as a plain View because it serves both the btn_exit field and the exit handler;
    // castView then checks it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btn_exit' and method 'exit'");
    target.btn_exit = Utils.castView(view, R.id.btn_exit, "field 'btn_exit'", Button.class);
    btnExitView = view;
    // Debouncing drops repeat taps in quick succession, so a burst of taps does not open several
    // exit dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_safe, "field 'rl_account_safe' and method 'toAccountSafe'");
    target.rl_account_safe = Utils.castView(view, R.id.rl_account_safe, "field 'rl_account_safe'", RelativeLayout.class);
    rlAccountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAccountSafe();
      }
    });
    target.tv_red_check_bind = Utils.findRequiredViewAsType(source, R.id.tv_red_check_bind, "field 'tv_red_check_bind'", TextView.class);
    // Views bound only to handlers get no field on the activity; the reference is kept here just
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'clearCache'");
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'shareClick'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stop_self_start, "method 'stopSelfStart'");
    rlStopSelfStartView = view;
    // Taps on chk_stop_self_start also land here, because the activity makes that checkbox
    // unclickable and stopSelfStart flips it instead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopSelfStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_intro, "method 'versionIntroClick'");
    rlVersionIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.versionIntroClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'privacyClick'");
    rlPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'versionCheck'");
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.versionCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_praise, "method 'praiseClick'");
    rlPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praiseClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read and nulled first, so a second call throws before touching anything.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.rl_wifi = null;
    target.chk_switch = null;
    target.chk_stop_self_start = null;
    target.tv_cache_size = null;
    target.tv_version = null;
    target.btn_exit = null;
    target.rl_account_safe = null;
    target.tv_red_check_bind = null;

    // Each stored view loses its listener, so no tap calls back into the activity after unbinding.
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    rlAccountSafeView.setOnClickListener(null);
    rlAccountSafeView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlStopSelfStartView.setOnClickListener(null);
    rlStopSelfStartView = null;
    rlVersionIntroView.setOnClickListener(null);
    rlVersionIntroView = null;
    rlPrivacyView.setOnClickListener(null);
    rlPrivacyView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    rlPraiseView.setOnClickListener(null);
    rlPraiseView = null;
  }
}
