/*
 * Connects ContractDetailActivity's view fields and click handlers to the inflated layout, and
 * later disconnects them. The constructor looks up each id under a root view, checks it against
 * the field's declared type and stores it on the activity. Five views also get debounced click
 * listeners that call back into the activity. Those five views are kept in this object's own
 * fields so that unbind can detach their listeners after nulling the activity's fields. unbind
 * must follow construction and may run only once.
 */
package com.sylatia.revenue.ui.contracts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylatia.haoxilib.ui.mpchart.charts.PieChart;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ContractDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here marks the binding as spent, and
   * unbind checks for that before doing anything else.
   */
  private ContractDetailActivity target;

  /**
   * This field and the four after it keep the views that received click listeners. unbind nulls
   * the activity's fields first, so it still needs these references to detach the listeners.
   */
  private View btnModify;

  private View btnAddInvoice;

  private View btnAbort;

  /**
   * Holds the rl_add_toreceive view, looked up a second time for its click handler.
   */
  private View view2131231711;

  /**
   * Holds the tv_add_to_receive view; this view and the row above both call addToReceive.
   */
  private View view2131231981;

  /**
   * Binds against the activity's whole window, so every id is searched from the decor view down.
   * The activity must already have set its content view, or the required lookups throw
   * IllegalStateException.
   */
  public ContractDetailActivity_ViewBinding(ContractDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, quoting its description string, when the id
   * is missing under source or the view has the wrong type, so the layout must contain every id
   * below. Fields are assigned in order, so a throw leaves the activity partly bound.
   */
  public ContractDetailActivity_ViewBinding(final ContractDetailActivity target, View source) {
    this.target = target;

    // Scratch holder, reused for every view that gets a listener.
    View view;
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
    target.tv_invoice_fee = Utils.findRequiredViewAsType(source, R.id.tv_invoice_fee, "field 'tv_invoice_fee'", TextView.class);
    target.tv_count_str = Utils.findRequiredViewAsType(source, R.id.tv_count_str, "field 'tv_count_str'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.tv_has_received = Utils.findRequiredViewAsType(source, R.id.tv_has_received, "field 'tv_has_received'", TextView.class);
    target.tv_toreceive = Utils.findRequiredViewAsType(source, R.id.tv_toreceive, "field 'tv_toreceive'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the same
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btn_modify' and method 'toEditContract'");
    target.btn_modify = Utils.castView(view, R.id.btn_modify, "field 'btn_modify'", Button.class);
    btnModify = view;
    // The anonymous listener captures target, so the view holds the activity until unbind removes
    // the listener. DebouncingOnClickListener drops repeat taps that arrive before it re-arms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_invoice, "field 'btn_add_invoice' and method 'addInvoiceClick'");
    target.btn_add_invoice = Utils.castView(view, R.id.btn_add_invoice, "field 'btn_add_invoice'", Button.class);
    btnAddInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInvoiceClick();
      }
    });
    // btn_record is bound as a field only; no click handler is attached here.
    target.btn_record = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btn_record'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_abort, "field 'btn_abort' and method 'clickMarkEnd'");
    target.btn_abort = Utils.castView(view, R.id.btn_abort, "field 'btn_abort'", Button.class);
    btnAbort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMarkEnd();
      }
    });
    target.rl_modify = Utils.findRequiredViewAsType(source, R.id.rl_modify, "field 'rl_modify'", RelativeLayout.class);
    target.rl_record = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rl_record'", RelativeLayout.class);
    target.rl_add_toreceive = Utils.findRequiredViewAsType(source, R.id.rl_add_toreceive, "field 'rl_add_toreceive'", RelativeLayout.class);
    target.rl_add_huikuan = Utils.findRequiredViewAsType(source, R.id.rl_add_huikuan, "field 'rl_add_huikuan'", RelativeLayout.class);
    target.rl_contract_content = Utils.findRequiredViewAsType(source, R.id.rl_contract_content, "field 'rl_contract_content'", RelativeLayout.class);
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    target.rl_add_invoice = Utils.findRequiredViewAsType(source, R.id.rl_add_invoice, "field 'rl_add_invoice'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_charts = Utils.findRequiredViewAsType(source, R.id.ll_charts, "field 'll_charts'", LinearLayout.class);
    target.ll_pie = Utils.findRequiredViewAsType(source, R.id.ll_pie, "field 'll_pie'", LinearLayout.class);
    // The field pieChart is filled from the id pileChart; the two spellings differ and must stay
    // paired with the layout as written.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pileChart, "field 'pieChart'", PieChart.class);
    target.ll_charts_detail = Utils.findRequiredViewAsType(source, R.id.ll_charts_detail, "field 'll_charts_detail'", LinearLayout.class);
    target.tv_modify_huikuan = Utils.findRequiredViewAsType(source, R.id.tv_modify_huikuan, "field 'tv_modify_huikuan'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.iv_over = Utils.findRequiredViewAsType(source, R.id.iv_over, "field 'iv_over'", ImageView.class);
    target.tv_add_to_receive = Utils.findRequiredViewAsType(source, R.id.tv_add_to_receive, "field 'tv_add_to_receive'", TextView.class);
    target.image_guide_6 = Utils.findRequiredViewAsType(source, R.id.image_guide_6, "field 'image_guide_6'", ImageButton.class);
    target.image_guide_6_1 = Utils.findRequiredViewAsType(source, R.id.image_guide_6_1, "field 'image_guide_6_1'", ImageButton.class);
    // rl_add_toreceive was already stored on the activity by its field lookup above. This second
    // lookup returns the same view and only adds the click handler.
    view = Utils.findRequiredView(source, R.id.rl_add_toreceive, "method 'addToReceive'");
    view2131231711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToReceive();
      }
    });
    // A tap on the text or a tap on the row around it both lead to addToReceive.
    view = Utils.findRequiredView(source, R.id.tv_add_to_receive, "method 'addToReceive'");
    view2131231981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToReceive();
      }
    });
  }

  /**
   * Releases the binding: it nulls every view field set on the activity, then takes the five
   * listeners off the views kept here.
   */
  @Override
  public void unbind() {
    ContractDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so any later call to unbind hits the guard above.
    this.target = null;

    // Nulling the activity's view fields means the activity no longer references its view tree,
    // even while the activity object itself lives on.
    target.iv_icon = null;
    target.tv_expand = null;
    target.tv_right = null;
    target.tv_content = null;
    target.tv_test = null;
    target.tv_invoice_fee = null;
    target.tv_count_str = null;
    target.tv_date = null;
    target.tv_desc = null;
    target.tv_fee = null;
    target.tv_has_received = null;
    target.tv_toreceive = null;
    target.btn_modify = null;
    target.btn_add_invoice = null;
    target.btn_record = null;
    target.btn_abort = null;
    target.rl_modify = null;
    target.rl_record = null;
    target.rl_add_toreceive = null;
    target.rl_add_huikuan = null;
    target.rl_contract_content = null;
    target.rl_container = null;
    target.rl_add_invoice = null;
    target.ll_content = null;
    target.ll_charts = null;
    target.ll_pie = null;
    target.pieChart = null;
    target.ll_charts_detail = null;
    target.tv_modify_huikuan = null;
    target.mScrollView = null;
    target.iv_over = null;
    target.tv_add_to_receive = null;
    target.image_guide_6 = null;
    target.image_guide_6_1 = null;

    // Listeners are removed last, from the views kept in this object. They capture the activity,
    // so leaving them in place would keep it reachable from the views.
    btnModify.setOnClickListener(null);
    btnModify = null;
    btnAddInvoice.setOnClickListener(null);
    btnAddInvoice = null;
    btnAbort.setOnClickListener(null);
    btnAbort = null;
    view2131231711.setOnClickListener(null);
    view2131231711 = null;
    view2131231981.setOnClickListener(null);
    view2131231981 = null;
  }
}
