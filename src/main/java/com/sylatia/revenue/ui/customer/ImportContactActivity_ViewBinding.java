/*
 * Connects the activity's @BindView fields and its confirm click handler to views found under a
 * root view, and undoes both in unbind. The constructor looks up each view by id. It keeps the
 * confirm button's view so that unbind can remove its listener.
 */
package com.sylatia.revenue.ui.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ImportContactActivity_ViewBinding implements Unbinder {
    private ImportContactActivity target;

    private View btnConfirmView;

    @UiThread
    public ImportContactActivity_ViewBinding(ImportContactActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImportContactActivity_ViewBinding(final ImportContactActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'mRecycler'", RecyclerView.class);
        target.tv_selected_count = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tv_selected_count'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'doConfirm'");
        target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        btnConfirmView = view;
        // The debouncing listener drops a second tap that arrives before its reset runs, so one
        // double tap calls doConfirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doConfirm();
            }
        });
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImportContactActivity target = this.target;
        // A second unbind throws. Clearing target first is what marks this binding as already
        // used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.tv_selected_count = null;
        target.btn_confirm = null;
        target.pbLoading = null;

        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
