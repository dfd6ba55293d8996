/*
 * Looks up eight views of the plan-editing activity by id and stores them in its fields, then
 * clears those fields on unbind. A constructor must run before the activity uses the fields, and
 * unbind may be called only once.
 */
package com.sylatia.revenue.ui.huikuan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class EditHuikuanPlanActivity_ViewBinding implements Unbinder {
  private EditHuikuanPlanActivity target;

  /**
   * Uses the activity's window decor view as the search root, so the activity's layout must
   * already be set or every lookup below fails.
   */
  public EditHuikuanPlanActivity_ViewBinding(EditHuikuanPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if source has no view with that id or the view is not of the given class. A
   * layout change that drops or retypes one of these views therefore fails here, at bind time.
   */
  public EditHuikuanPlanActivity_ViewBinding(EditHuikuanPlanActivity target, View source) {
    this.target = target;

    target.tv_contract_totalfee = Utils.findRequiredViewAsType(source, R.id.tv_contract_totalfee, "field 'tv_contract_totalfee'", TextView.class);
    target.tv_to_receive_fee = Utils.findRequiredViewAsType(source, R.id.tv_to_receive_fee, "field 'tv_to_receive_fee'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_huikuan_total = Utils.findRequiredViewAsType(source, R.id.tv_huikuan_total, "field 'tv_huikuan_total'", TextView.class);
    target.tv_add_huikuan = Utils.findRequiredViewAsType(source, R.id.tv_add_huikuan, "field 'tv_add_huikuan'", TextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    target.image_guide_5 = Utils.findRequiredViewAsType(source, R.id.image_guide_5, "field 'image_guide_5'", ImageButton.class);
  }

  @Override
  public void unbind() {
    EditHuikuanPlanActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_contract_totalfee = null;
    target.tv_to_receive_fee = null;
    target.ll_content = null;
    target.tv_huikuan_total = null;
    target.tv_add_huikuan = null;
    target.btn_save = null;
    target.tv_skip = null;
    target.image_guide_5 = null;
  }
}
