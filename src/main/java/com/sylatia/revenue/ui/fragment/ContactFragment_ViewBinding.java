/*
 * Connects a ContactFragment to the views of its inflated layout and wires their clicks to the
 * fragment's handlers. The constructor looks up each required view under the source view, stores
 * the typed ones in the fragment's fields and attaches debounced click listeners. Each listener
 * calls a fixed fragment method, so several views act as one button: text, image button and row
 * for unfinished customers, finished customers, suppliers and import, and one view for add. Per
 * view, the constructor also keeps a reference so that unbind can detach exactly the listeners it
 * attached. Unbind may be called only once.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.widget.IndexBar;
import com.sylatia.revenue.R;

public class ContactFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a second unbind call is detected.
     */
    private ContactFragment target;

    /**
     * Each of these holds a view that received a click listener, whether or not the fragment keeps
     * the view in a field, so unbind can remove the listener again.
     */
    private View tvUnfinishedCustomerView;
    private View tvFinishedCustomerView;
    private View tvSupplierView;
    private View ibUnfinishedCustomerView;
    private View ibFinishedCustomerView;
    private View ibSupplierView;
    private View llUnfinishedContactsView;
    private View llFinishedContactsView;
    private View llSupplierView;
    private View llImportView;
    private View ibImportView;
    private View tvImportView;
    private View tvAddView;

    /**
     * ButterKnife's findRequiredView and castView throw when an id is absent or the view has a
     * different type, so a layout change that drops any of these ids makes binding fail at once
     * rather than leave a null field.
     */
    public ContactFragment_ViewBinding(final ContactFragment target, View source) {
        this.target = target;

        // The quoted description only feeds the exception message when the lookup fails.
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        target.ivbtn_exit = Utils.findRequiredViewAsType(source, R.id.ivbtn_exit, "field 'ivbtn_exit'", ImageButton.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);

        View view;
        // The lookup and the cast are split here because the same view both fills a field and
        // receives a listener, and it is kept in tvUnfinishedCustomerView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_unfinishedCustomer, "field 'tv_unfinishedCustomer' and method 'doLoadUnFinishedContacts'");
        target.tv_unfinishedCustomer = Utils.castView(view, R.id.tv_unfinishedCustomer, "field 'tv_unfinishedCustomer'", TextView.class);
        tvUnfinishedCustomerView = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives before the
        // previous one has been dispatched, so a double tap starts one load, not two. The
        // anonymous class captures target, so the view holds the fragment until unbind clears the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doLoadUnFinishedContacts();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finishedCustomer, "field 'tv_finishedCustomer' and method 'doLoadFinishedContacts'");
        target.tv_finishedCustomer = Utils.castView(view, R.id.tv_finishedCustomer, "field 'tv_finishedCustomer'", TextView.class);
        tvFinishedCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doLoadFinishedContacts();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_supplier, "field 'tv_supplier' and method 'doLoadSupplier'");
        target.tv_supplier = Utils.castView(view, R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
        tvSupplierView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doLoadSupplier();
            }
        });
        // ll_category is only stored for the fragment and gets no listener.
        target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_unfinishedCustomer, "field 'ib_unfinishedCustomer' and method 'doLoadUnFinishedContacts'");
        target.ib_unfinishedCustomer = Utils.castView(view, R.id.ib_unfinishedCustomer, "field 'ib_unfinishedCustomer'", ImageButton.class);
        ibUnfinishedCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doLoadUnFinishedContacts();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_finishedCustomer, "field 'ib_finishedCustomer' and method 'doLoadFinishedContacts'");
        target.ib_finishedCustomer = Utils.castView(view, R.id.ib_finishedCustomer, "field 'ib_finishedCustomer'", ImageButton.class);
        ibFinishedCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doLoadFinishedContacts();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_supplier, "field 'ib_supplier' and method 'doLoadSupplier'");
        target.ib_supplier = Utils.castView(view, R.id.ib_supplier, "field 'ib_supplier'", ImageButton.class);
        ibSupplierView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doLoadSupplier();
            }
        });
        // The index bar and its hint text are plain field bindings with no click handling here.
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
        // The row views from here on get listeners but are not stored on the fragment; the only
        // reference to them is kept in this binding for unbind.
        view = Utils.findRequiredView(source, R.id.ll_unfinished_contacts, "method 'doLoadUnFinishedContacts'");
        llUnfinishedContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doLoadUnFinishedContacts();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_finished_contacts, "method 'doLoadFinishedContacts'");
        llFinishedContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doLoadFinishedContacts();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_supplier, "method 'doLoadSupplier'");
        llSupplierView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doLoadSupplier();
            }
        });
        // Three separate views, the row, the image button and the text, all route to doImport, so
        // a tap anywhere on the import entry behaves the same.
        view = Utils.findRequiredView(source, R.id.ll_import, "method 'doImport'");
        llImportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doImport();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_import, "method 'doImport'");
        ibImportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doImport();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_import, "method 'doImport'");
        tvImportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doImport();
            }
        });
        // tv_add is the only view that triggers doAdd.
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'doAdd'");
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doAdd();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field to a local so the fragment can still be cleared after this.target is
        // nulled on the next lines.
        ContactFragment target = this.target;
        // A second call finds target already null and fails here rather than touching views a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field the constructor set on the fragment, so the fragment no longer
        // keeps those views after unbinding.
        target.et_input = null;
        target.btn_cancle = null;
        target.tv_title = null;
        target.mRecycler = null;
        target.btn_right = null;
        target.ivbtn_exit = null;
        target.pbLoading = null;
        target.tv_unfinishedCustomer = null;
        target.tv_finishedCustomer = null;
        target.tv_supplier = null;
        target.ll_category = null;
        target.ib_unfinishedCustomer = null;
        target.ib_finishedCustomer = null;
        target.ib_supplier = null;
        target.mIndexBar = null;
        target.mTvSideBarHint = null;

        // Removing each listener drops the view's reference to the captured fragment; every stored
        // view is then nulled, so this binding keeps no view either.
        tvUnfinishedCustomerView.setOnClickListener(null);
        tvUnfinishedCustomerView = null;
        tvFinishedCustomerView.setOnClickListener(null);
        tvFinishedCustomerView = null;
        tvSupplierView.setOnClickListener(null);
        tvSupplierView = null;
        ibUnfinishedCustomerView.setOnClickListener(null);
        ibUnfinishedCustomerView = null;
        ibFinishedCustomerView.setOnClickListener(null);
        ibFinishedCustomerView = null;
        ibSupplierView.setOnClickListener(null);
        ibSupplierView = null;
        llUnfinishedContactsView.setOnClickListener(null);
        llUnfinishedContactsView = null;
        llFinishedContactsView.setOnClickListener(null);
        llFinishedContactsView = null;
        llSupplierView.setOnClickListener(null);
        llSupplierView = null;
        llImportView.setOnClickListener(null);
        llImportView = null;
        ibImportView.setOnClickListener(null);
        ibImportView = null;
        tvImportView.setOnClickListener(null);
        tvImportView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
