/*
 * Assigns the seventeen views that PayOrderDetailActivity uses to its fields by id, with no click
 * handlers, and clears them again in unbind. ButterKnife.bind(this) in the activity's initView
 * leads here through the one-argument constructor, which searches the window's decor view, so
 * setContentView must come first. A missing id, or a view of the wrong class, makes the
 * constructor throw instead of leaving a field null. unbind works only once; a second call throws
 * IllegalStateException.
 */
package com.sylatia.revenue.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class PayOrderDetailActivity_ViewBinding implements Unbinder {
  private PayOrderDetailActivity target;

  public PayOrderDetailActivity_ViewBinding(PayOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source; every BindView field of the activity is set here in a single
   * pass.
   */
  public PayOrderDetailActivity_ViewBinding(PayOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or is not the given class, and the
    // description names the field in that error.
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
    target.chk_select = Utils.findRequiredViewAsType(source, R.id.chk_select, "field 'chk_select'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
    target.iv_over = Utils.findRequiredViewAsType(source, R.id.iv_over, "field 'iv_over'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_cycle_time = Utils.findRequiredViewAsType(source, R.id.tv_cycle_time, "field 'tv_cycle_time'", TextView.class);
    target.childRecyclerView = Utils.findRequiredViewAsType(source, R.id.childRecyclerView, "field 'childRecyclerView'", RecyclerView.class);
    // tv_line_child is declared as a plain View, so it needs no cast.
    target.tv_line_child = Utils.findRequiredView(source, R.id.tv_line_child, "field 'tv_line_child'");
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
    target.btn_stop = Utils.findRequiredViewAsType(source, R.id.btn_stop, "field 'btn_stop'", Button.class);
    target.rl_date = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'rl_date'", RelativeLayout.class);
    target.rl_fact_day = Utils.findRequiredViewAsType(source, R.id.rl_fact_day, "field 'rl_fact_day'", RelativeLayout.class);
    target.tv_fact_day = Utils.findRequiredViewAsType(source, R.id.tv_fact_day, "field 'tv_fact_day'", TextView.class);
    target.rl_child_head = Utils.findRequiredViewAsType(source, R.id.rl_child_head, "field 'rl_child_head'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target right after the check makes any later call fail the guard instead of
    // clearing twice.
    this.target = null;

    // Setting each field to null drops the activity's references to the layout's views.
    target.tv_fee = null;
    target.tv_category_name = null;
    target.chk_select = null;
    target.tv_date = null;
    target.tv_remark = null;
    target.tv_expand = null;
    target.iv_over = null;
    target.tv_status = null;
    target.tv_cycle_time = null;
    target.childRecyclerView = null;
    target.tv_line_child = null;
    target.btn_delete = null;
    target.btn_stop = null;
    target.rl_date = null;
    target.rl_fact_day = null;
    target.tv_fact_day = null;
    target.rl_child_head = null;
  }
}
