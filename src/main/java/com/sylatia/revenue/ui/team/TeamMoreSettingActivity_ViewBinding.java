/*
 * Connects TeamMoreSettingActivity's three checkboxes and transfer TextView to their views by id,
 * and sends clicks on the transfer view to transferManager(). unbind() clears those references and
 * removes the click listener.
 */
package com.sylatia.revenue.ui.team;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class TeamMoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TeamMoreSettingActivity target;

  /**
   * The transfer view is kept here so unbind can detach its click listener.
   */
  private View view2131232259;

  public TeamMoreSettingActivity_ViewBinding(TeamMoreSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamMoreSettingActivity_ViewBinding(final TeamMoreSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // string names the field in that error.
    target.cbReceivableContractCreatorWrittenOff = Utils.findRequiredViewAsType(source, R.id.cb_receivable_contract_creator_written_off, "field 'cbReceivableContractCreatorWrittenOff'", CheckBox.class);
    target.cbReceivableContractFinanceWrittenOff = Utils.findRequiredViewAsType(source, R.id.cb_receivable_contract_finance_written_off, "field 'cbReceivableContractFinanceWrittenOff'", CheckBox.class);
    target.cbTeamShareCustomer = Utils.findRequiredViewAsType(source, R.id.cb_team_share_customer, "field 'cbTeamShareCustomer'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_transfer_manager, "field 'tvTransferManager' and method 'transferManager'");
    target.tvTransferManager = Utils.castView(view, R.id.tv_transfer_manager, "field 'tvTransferManager'", TextView.class);
    view2131232259 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not start two
    // transfer requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transferManager();
      }
    });
  }

  @Override
  public void unbind() {
    TeamMoreSettingActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbReceivableContractCreatorWrittenOff = null;
    target.cbReceivableContractFinanceWrittenOff = null;
    target.cbTeamShareCustomer = null;
    target.tvTransferManager = null;

    view2131232259.setOnClickListener(null);
    view2131232259 = null;
  }
}
