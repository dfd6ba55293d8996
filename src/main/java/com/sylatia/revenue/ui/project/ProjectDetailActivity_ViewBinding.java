/*
 * Wires ProjectDetailActivity's sixteen annotated fields to views found under a root, and routes
 * the four add and select texts to their click methods. The one-argument constructor uses the
 * window's decor view as the root. Each click view is kept in its own field so that unbind can
 * remove the listener set on it. unbind clears the fields first and then the listeners, and it can
 * run only once.
 */
package com.sylatia.revenue.ui.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bolex.circleprogresslibrary.CircleProgressView;
import com.sylatia.revenue.R;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which makes a second call throw.
   */
  private ProjectDetailActivity target;

  /**
   * Holds tv_add_contract only so unbind can clear its click listener. The three fields below do
   * the same for tv_select_contract, tv_add_pact and tv_select_pact.
   */
  private View view7f0804e9;

  private View view7f0805c8;

  private View view7f0804eb;

  private View view7f0805ca;

  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the root or the view has a
    // different type; the description string goes into that error.
    target.cash_progress = Utils.findRequiredViewAsType(source, R.id.cash_progress, "field 'cash_progress'", CircleProgressView.class);
    target.profit_progress = Utils.findRequiredViewAsType(source, R.id.profit_progress, "field 'profit_progress'", CircleProgressView.class);
    target.tv_total_fee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tv_total_fee'", TextView.class);
    target.tv_total_received_fee = Utils.findRequiredViewAsType(source, R.id.tv_total_received_fee, "field 'tv_total_received_fee'", TextView.class);
    target.total_paid = Utils.findRequiredViewAsType(source, R.id.total_paid, "field 'total_paid'", TextView.class);
    target.tv_total_topay_fee = Utils.findRequiredViewAsType(source, R.id.tv_total_topay_fee, "field 'tv_total_topay_fee'", TextView.class);
    target.iv_contract_tips = Utils.findRequiredViewAsType(source, R.id.iv_contract_tips, "field 'iv_contract_tips'", ImageView.class);
    target.iv_pact_tips = Utils.findRequiredViewAsType(source, R.id.iv_pact_tips, "field 'iv_pact_tips'", ImageView.class);
    target.rv_contracts = Utils.findRequiredViewAsType(source, R.id.rv_contracts, "field 'rv_contracts'", RecyclerView.class);
    target.rv_pacts = Utils.findRequiredViewAsType(source, R.id.rv_pacts, "field 'rv_pacts'", RecyclerView.class);
    target.rv_expends = Utils.findRequiredViewAsType(source, R.id.rv_expends, "field 'rv_expends'", RecyclerView.class);
    // Click targets are found and cast in two steps because the same View is also kept in a field
    // and given a listener. The description names both the field and the method for the error.
    view = Utils.findRequiredView(source, R.id.tv_add_contract, "field 'tv_add_contract' and method 'goAddContracts'");
    target.tv_add_contract = Utils.castView(view, R.id.tv_add_contract, "field 'tv_add_contract'", TextView.class);
    view7f0804e9 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // clicks after the previous one, so repeated taps in that window run the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddContracts();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_contract, "field 'tv_select_contract' and method 'goSelectContracts'");
    target.tv_select_contract = Utils.castView(view, R.id.tv_select_contract, "field 'tv_select_contract'", TextView.class);
    view7f0805c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSelectContracts();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_pact, "field 'tv_add_pact' and method 'goAddPact'");
    target.tv_add_pact = Utils.castView(view, R.id.tv_add_pact, "field 'tv_add_pact'", TextView.class);
    view7f0804eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddPact();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_pact, "field 'tv_select_pact' and method 'goSelectPacts'");
    target.tv_select_pact = Utils.castView(view, R.id.tv_select_pact, "field 'tv_select_pact'", TextView.class);
    view7f0805ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSelectPacts();
      }
    });
    // iv_finished is bound as a field only and gets no listener.
    target.iv_finished = Utils.findRequiredViewAsType(source, R.id.iv_finished, "field 'iv_finished'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProjectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners, so after unbind the activity holds no bound views
    // and the views hold no callbacks into it.
    target.cash_progress = null;
    target.profit_progress = null;
    target.tv_total_fee = null;
    target.tv_total_received_fee = null;
    target.total_paid = null;
    target.tv_total_topay_fee = null;
    target.iv_contract_tips = null;
    target.iv_pact_tips = null;
    target.rv_contracts = null;
    target.rv_pacts = null;
    target.rv_expends = null;
    target.tv_add_contract = null;
    target.tv_select_contract = null;
    target.tv_add_pact = null;
    target.tv_select_pact = null;
    target.iv_finished = null;

    // Each stored click view loses its listener and is then dropped.
    view7f0804e9.setOnClickListener(null);
    view7f0804e9 = null;
    view7f0805c8.setOnClickListener(null);
    view7f0805c8 = null;
    view7f0804eb.setOnClickListener(null);
    view7f0804eb = null;
    view7f0805ca.setOnClickListener(null);
    view7f0805ca = null;
  }
}
