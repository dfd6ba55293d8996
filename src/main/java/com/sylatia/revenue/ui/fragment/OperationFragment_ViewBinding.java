/*
 * Connects an OperationFragment to the views under a root view using ButterKnife. It looks up a
 * fixed set of ids, stores the one with id tv_right in the fragment's tv_right field, and gives
 * every looked-up view a click listener that calls one no-argument method on the fragment. The
 * binding keeps each of those views in its own field so that unbind can later detach the listeners
 * and drop the references. The constructor does all the binding, and unbind may be called once
 * afterwards.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class OperationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. While it is non-null, the bindings are
   * live; unbind treats null as already cleared.
   */
  private OperationFragment target;

  /**
   * Each of the View fields below exists only so unbind can reach the view again to remove its
   * click listener. None of them is read anywhere else in the class.
   */
  private View tvXmlb;

  private View tvXjxm;

  private View tvYsd;

  private View tvXjht;

  private View tvJdz;

  private View tvHkjh;

  private View tvYqkx;

  private View tvKphz;

  private View tvXjkh;

  private View tvYstj;

  private View tvYfd;

  private View tvXjhtYf;

  private View tvJzc;

  private View tvXjgys;

  private View tvZctj;

  private View tvZhicfl;

  private View tvCygl;

  private View tvQxgl;

  private View tvTjcy;

  private View tvZhzl;

  private View tvSzls;

  private View tvRynb;

  /**
   * Refers to the same object the constructor also stores in the fragment's tv_right field, cast
   * to TextView.
   */
  private View tvRight;

  /**
   * Source is the root searched for every id. If any id is missing, findRequiredView throws and
   * construction stops part way, with listeners already set on the views bound before it.
   */
  public OperationFragment_ViewBinding(final OperationFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup; each value is copied into its own field before the
    // next lookup replaces it.
    View view;
    // The description string is only used to build the exception message when the id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'doScanClick'");
    // castView checks that the found view really is a TextView and throws otherwise, so the
    // fragment field is never left holding a view of the wrong type.
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRight = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes the listener. Debouncing means a second click, on this or another such
    // listener, is ignored until the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doScanClick();
      }
    });
    // From here on, views are bound only for clicks: no fragment field receives them. Each follows
    // the same pattern of lookup, store the field, attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_xmlb, "method 'goProjectList'");
    tvXmlb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProjectList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xjxm, "method 'goAddProject'");
    tvXjxm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddProject();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ysd, "method 'goYSD'");
    tvYsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goYSD();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xjht, "method 'goAddContract'");
    tvXjht = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jdz, "method 'goAddReceiver'");
    tvJdz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddReceiver();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hkjh, "method 'goReceiverPlan'");
    tvHkjh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goReceiverPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yqkx, "method 'goExpiredPlan'");
    tvYqkx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goExpiredPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kphz, "method 'goInvoice'");
    tvKphz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xjkh, "method 'goAddCustomer'");
    tvXjkh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ystj, "method 'goContractStatistic'");
    tvYstj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goContractStatistic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yfd, "method 'goPactList'");
    tvYfd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPactList();
      }
    });
    // tv_xjht_yf is a separate id from tv_xjht above. Each has its own field and calls a different
    // fragment method.
    view = Utils.findRequiredView(source, R.id.tv_xjht_yf, "method 'goAddPact'");
    tvXjhtYf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddPact();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jzc, "method 'goAddExpend'");
    tvJzc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddExpend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xjgys, "method 'goAddPurchasing'");
    tvXjgys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddPurchasing();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zctj, "method 'goPayStatistic'");
    tvZctj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPayStatistic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhicfl, "method 'goExpendCategory'");
    tvZhicfl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goExpendCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cygl, "method 'goTeamManagement'");
    tvCygl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTeamManagement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qxgl, "method 'goSecurityManage'");
    tvQxgl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSecurityManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjcy, "method 'goInviteMember'");
    tvTjcy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInviteMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhzl, "method 'goAccountStatistic'");
    tvZhzl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAccountStatistic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_szls, "method 'goReceiverAndExpend'");
    tvSzls = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goReceiverAndExpend();
      }
    });
    // Last binding; after it returns, all the view fields are non-null.
    view = Utils.findRequiredView(source, R.id.tv_rynb, "method 'goYearAndDailyStatistic'");
    tvRynb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goYearAndDailyStatistic();
      }
    });
  }

  /**
   * Undoes the constructor's work. It relies on every view field being non-null, which holds only
   * if the constructor completed.
   */
  @Override
  public void unbind() {
    OperationFragment target = this.target;
    // A second unbind call reaches this check with target already null and fails instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the views are reset means any later call fails at the check above
    // even if a step below throws.
    this.target = null;

    // Only tv_right was written into the fragment, so it is the only fragment field reset here.
    target.tv_right = null;

    // Removing each listener drops its captured reference to the fragment, so the views no longer
    // keep the fragment alive. Nulling the field then releases the view from this binding.
    tvRight.setOnClickListener(null);
    tvRight = null;
    tvXmlb.setOnClickListener(null);
    tvXmlb = null;
    tvXjxm.setOnClickListener(null);
    tvXjxm = null;
    tvYsd.setOnClickListener(null);
    tvYsd = null;
    tvXjht.setOnClickListener(null);
    tvXjht = null;
    tvJdz.setOnClickListener(null);
    tvJdz = null;
    tvHkjh.setOnClickListener(null);
    tvHkjh = null;
    tvYqkx.setOnClickListener(null);
    tvYqkx = null;
    tvKphz.setOnClickListener(null);
    tvKphz = null;
    tvXjkh.setOnClickListener(null);
    tvXjkh = null;
    tvYstj.setOnClickListener(null);
    tvYstj = null;
    tvYfd.setOnClickListener(null);
    tvYfd = null;
    tvXjhtYf.setOnClickListener(null);
    tvXjhtYf = null;
    tvJzc.setOnClickListener(null);
    tvJzc = null;
    tvXjgys.setOnClickListener(null);
    tvXjgys = null;
    tvZctj.setOnClickListener(null);
    tvZctj = null;
    tvZhicfl.setOnClickListener(null);
    tvZhicfl = null;
    tvCygl.setOnClickListener(null);
    tvCygl = null;
    tvQxgl.setOnClickListener(null);
    tvQxgl = null;
    tvTjcy.setOnClickListener(null);
    tvTjcy = null;
    tvZhzl.setOnClickListener(null);
    tvZhzl = null;
    tvSzls.setOnClickListener(null);
    tvSzls = null;
    // The last pair; after it, the binding holds no views and no fragment.
    tvRynb.setOnClickListener(null);
    tvRynb = null;
  }
}
