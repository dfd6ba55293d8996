/*
 * Binds the fields of a MyVIPActivity to views found under one root view, and sends debounced
 * clicks on btn_buy to doClickBuyButton. The one-argument constructor uses the activity window's
 * decor view as that root. unbind clears every bound field and the click listener, and may be
 * called only once.
 */
package com.sylatia.revenue.ui.company;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class MyVIPActivity_ViewBinding implements Unbinder {
  private MyVIPActivity target;

  /**
   * Holds the button so unbind can detach its click listener after the target's own btn_buy field
   * has been set to null.
   */
  private View btnBuyView;

  public MyVIPActivity_ViewBinding(MyVIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or its view has the wrong type, so the layout must
   * contain all six views.
   */
  public MyVIPActivity_ViewBinding(final MyVIPActivity target, View source) {
    this.target = target;

    View view;
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.scrollview_head = Utils.findRequiredViewAsType(source, R.id.scrollview_head, "field 'scrollview_head'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'doClickBuyButton'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickBuyButton();
      }
    });
    target.rl_qiye = Utils.findRequiredViewAsType(source, R.id.rl_qiye, "field 'rl_qiye'", RelativeLayout.class);
    target.rl_shuju = Utils.findRequiredViewAsType(source, R.id.rl_shuju, "field 'rl_shuju'", RelativeLayout.class);
    target.mainBlock = Utils.findRequiredViewAsType(source, R.id.mainBlock, "field 'mainBlock'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyVIPActivity target = this.target;
    // target is null after the first unbind, so a second call throws instead of failing on null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_head = null;
    target.scrollview_head = null;
    target.btn_buy = null;
    target.rl_qiye = null;
    target.rl_shuju = null;
    target.mainBlock = null;

    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
