/*
 * Connects CustomerManageFragment's view fields and two click handlers to the inflated layout.
 * bind looks up each view by id with findRequiredView, casts it to the field's type and stores it
 * on the target. ll_finished and guide_img also get debounced click listeners that call
 * finishedClick and guideClick. The returned InnerUnbinder keeps those two views so unbind can
 * detach their listeners, then nulls every bound field; it can run only once per bind.
 */
package com.sylatia.revenue.ui.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.widget.IndexBar;
import com.sylatia.revenue.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CustomerManageFragment$$ViewBinder<T extends CustomerManageFragment> implements ViewBinder<T> {
  /**
   * source is the root that finder searches. A missing required view fails with the quoted
   * description and stops binding, so fields bound before it stay assigned.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.<EditText>castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle'");
    target.btn_cancle = finder.<Button>castView(view, R.id.btn_cancle, "field 'btn_cancle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.mRecycler, "field 'mRecycler'");
    target.mRecycler = finder.<XRecyclerView>castView(view, R.id.mRecycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.<Button>castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.<LinearLayout>castView(view, R.id.ll_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'");
    target.tv_left = finder.<TextView>castView(view, R.id.tv_left, "field 'tv_left'");
    // The description names both the field and the method, so a missing view reports both bindings
    // it would break.
    view = finder.findRequiredView(source, R.id.ll_finished, "field 'll_finished' and method 'finishedClick'");
    target.ll_finished = finder.<LinearLayout>castView(view, R.id.ll_finished, "field 'll_finished'");
    // Kept so unbind can remove the listener. The listener captures target, so leaving it attached
    // would keep the fragment reachable from the view.
    unbinder.llFinishedView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // fast double tap does not start finishedClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishedClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rl_empty'");
    target.rl_empty = finder.<RelativeLayout>castView(view, R.id.rl_empty, "field 'rl_empty'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.<ProgressBar>castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.indexBar, "field 'mIndexBar'");
    target.mIndexBar = finder.<IndexBar>castView(view, R.id.indexBar, "field 'mIndexBar'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
    target.mTvSideBarHint = finder.<TextView>castView(view, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
    view = finder.findRequiredView(source, R.id.guide_img, "field 'guide_img' and method 'guideClick'");
    target.guide_img = finder.<ImageView>castView(view, R.id.guide_img, "field 'guide_img'");
    unbinder.guideImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.guideClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivbtn_exit, "field 'ivbtn_exit'");
    target.ivbtn_exit = finder.<ImageButton>castView(view, R.id.ivbtn_exit, "field 'ivbtn_exit'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CustomerManageFragment> implements Unbinder {
    private T target;

    View llFinishedView;

    View guideImgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null check makes a second call fail with IllegalStateException, and clearing target
     * afterwards is what arms that check.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through llFinishedView and guideImgView rather than target's fields,
     * so removal does not depend on those fields still being set.
     */
    protected void unbind(T target) {
      target.et_input = null;
      target.btn_cancle = null;
      target.tv_title = null;
      target.mRecycler = null;
      target.btn_right = null;
      target.ll_empty = null;
      target.tv_left = null;
      llFinishedView.setOnClickListener(null);
      target.ll_finished = null;
      target.rl_empty = null;
      target.pbLoading = null;
      target.mIndexBar = null;
      target.mTvSideBarHint = null;
      guideImgView.setOnClickListener(null);
      target.guide_img = null;
      target.ivbtn_exit = null;
    }
  }
}
