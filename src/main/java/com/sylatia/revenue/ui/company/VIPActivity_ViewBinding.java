/*
 * Binds VIPActivity's payment, price and scroll views to its fields and routes taps on four of
 * them to its select, buy and membership methods. The constructor looks up each id in the source
 * hierarchy, stores the view on the target and keeps the clickable views in private fields. unbind
 * later nulls the target's fields and detaches those listeners, and it can succeed only once per
 * instance.
 */
package com.sylatia.revenue.ui.company;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class VIPActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null is what marks the bindings as cleared.
   */
  private VIPActivity target;

  /**
   * Kept only so unbind can remove the alipay click listener; the same pattern holds for the next
   * three view fields.
   */
  private View view7f08006a;

  private View view7f080495;

  private View view7f0800aa;

  private View view7f08056e;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * or the required lookups fail.
   */
  public VIPActivity_ViewBinding(VIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIPActivity_ViewBinding(final VIPActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, and is used in the error raised
    // when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'selectAliPay'");
    target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", TextView.class);
    view7f08006a = view;
    // A debouncing listener drops rapid repeat taps instead of calling selectAliPay once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectAliPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tenpay, "field 'tenpay' and method 'selectTenPay'");
    target.tenpay = Utils.castView(view, R.id.tenpay, "field 'tenpay'", TextView.class);
    view7f080495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTenPay();
      }
    });
    target.pay_1 = Utils.findRequiredViewAsType(source, R.id.pay_1, "field 'pay_1'", RelativeLayout.class);
    target.ll_pay_level = Utils.findRequiredViewAsType(source, R.id.ll_pay_level, "field 'll_pay_level'", LinearLayout.class);
    target.pay_2 = Utils.findRequiredViewAsType(source, R.id.pay_2, "field 'pay_2'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mainBlock = Utils.findRequiredViewAsType(source, R.id.mainBlock, "field 'mainBlock'", LinearLayout.class);
    target.buyBlock = Utils.findRequiredViewAsType(source, R.id.buyBlock, "field 'buyBlock'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'doClickBuyButton'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClickBuyButton();
      }
    });
    target.tv_vip_newtime = Utils.findRequiredViewAsType(source, R.id.tv_vip_newtime, "field 'tv_vip_newtime'", TextView.class);
    // This view gets a click binding but no field, so the activity keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.tv_membership_agreements, "method 'goMembership'");
    view7f08056e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goMembership();
      }
    });
  }

  @Override
  public void unbind() {
    VIPActivity target = this.target;
    // A second unbind call throws here instead of failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alipay = null;
    target.tenpay = null;
    target.pay_1 = null;
    target.ll_pay_level = null;
    target.pay_2 = null;
    target.mScrollView = null;
    target.mainBlock = null;
    target.buyBlock = null;
    target.tv_price = null;
    target.btn_buy = null;
    target.tv_vip_newtime = null;

    // Detaching each listener stops these views from holding anonymous classes that reference the
    // old target.
    view7f08006a.setOnClickListener(null);
    view7f08006a = null;
    view7f080495.setOnClickListener(null);
    view7f080495 = null;
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
    view7f08056e.setOnClickListener(null);
    view7f08056e = null;
  }
}
