/*
 * Shows a searchable list of customers or suppliers and hands back the entry the user picks or
 * creates. The caller's DATA_TYPE sets the title, the search hint and which add action is used,
 * and its DATA_ID is passed to the list fragment as the current selection. Each edit of the search
 * box reloads the fragment with the full text, and a search key press does the same after closing
 * the keyboard. The add button goes to CustomerEditActivity; when that screen returns data, its
 * DATA_ENTITY is sent back to this screen's caller with RESULT_OK and the screen closes.
 */
package com.sylatia.revenue.ui.customer;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.contract.ipv.CustomerContract;
import com.sylatia.revenue.contract.presenter.CustomerPresenter;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;
import com.sylatia.revenue.ui.fragment.CustomerFragment;

//客户/供应商选择列表，选中或新建后返回结果
public class CustomerActivity extends AppBaseFragmentActivity implements CustomerFragment.OnDataLoadedLisetner {

    /**
     * Search box; its text is the fragment's filter and is also sent to the add screen.
     */
    EditText et_input;

    Button btn_add;

    @BindView(R.id.image_guide_3)
    ImageButton image_guide_3;

    /**
     * Decides the title, the hint and the add action; set once in initView from the intent.
     */
    private Customer.ContactType contactType;

    private CustomerFragment customerFragment;
    private CustomerContract.Presenter presenter;
    /**
     * Id the caller passed as DATA_ID; it may be null when none was sent.
     */
    private String selectedId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_customer;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentView;
    }

    @Override
    protected void initView() {
        et_input = findViewById(R.id.et_input);
        // With no DATA_TYPE extra the lookup gets UnDefined's value, which the switch below treats
        // like any type other than Supplier.
        contactType = Customer.ContactType.getContacType(getIntent().getIntExtra("DATA_TYPE", Customer.ContactType.UnDefined.value));
        // The customer title is set first so every type except Supplier keeps it; the Supplier
        // case overwrites it.
        initHeader(R.string.title_select_customer);
        switch (contactType) {
            case Supplier:
                et_input.setHint(R.string.hint_search_supplier);
                initHeader(R.string.title_select_supplier);
                break;
        }
        btn_add = findViewById(R.id.btn_add);
        image_guide_3 = findViewById(R.id.image_guide_3);
        // Double-tapping the top bar scrolls the list back to its first row.
        setTopDoubleClick(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                if (customerFragment != null) {
                    customerFragment.getEasyRecyclerView().scrollToPosition(0);
                }
            }
        });
        // Read here so that initData can pass it to the fragment it creates.
        selectedId = getIntent().getStringExtra("DATA_ID");
    }

    @Override
    protected void initData() {
        customerFragment = new CustomerFragment();
        customerFragment.setSelectedId(selectedId);
        customerFragment.setOnDataLoadedLisetner(this);

        // The presenter takes the fragment as its view, so loading results go to the fragment and
        // not to this activity.
        presenter = new CustomerPresenter(customerFragment);
        showFragment(customerFragment);
    }

    @Override
    protected void addEvent() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (customerFragment != null) {
                    // Runs on every change, deletions included, with the whole current text:
                    // editing "ab" to "a" reloads with "a", and clearing the box reloads with "".
                    customerFragment.refreshData(et_input.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search action or a hardware Enter key; any other action
                // returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Blank or whitespace-only text returns false, so the event is not consumed
                    // and nothing is reloaded.
                    if (et_input.getText().toString().trim().length() == 0) {
                        return false;
                    }
                    if (customerFragment != null) {
                        hideSoftInput();
                        customerFragment.refreshData(et_input.getText().toString());
                    }

                    // The event counts as handled even when the fragment does not exist yet.
                    return true;
                }
                return false;
            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContact();
            }
        });
    }

    /**
     * Needed by the fragment's data-loaded callback; this screen does nothing on it.
     */
    @Override
    public void loadDatas(boolean isRefresh) {
    }

    public void addContact() {
        // A user who is not logged in gets the login window, and the add screen is not opened.
        if (!AppContext.getInstance().isAlreadyLogin()) {
            AppContext.getInstance().showLoginWindow(CustomerActivity.this, null);
            return;
        }
        hideSoftInput();

        Intent intent = new Intent(this, CustomerEditActivity.class);
        // The current search text goes along, so the add screen receives what the user typed.
        intent.putExtra("DATA_TEXT", et_input.getText().toString());
        // Only Supplier selects the supplier action; Customer, UnDefined and any other type add a
        // customer.
        switch (contactType) {
            case Customer:
                intent.setAction("ACTION_ADD_CUSTOMER");
                break;
            case Supplier:
                intent.setAction("ACTION_ADD_SUPPLIER");
                break;
            default:
                intent.setAction("ACTION_ADD_CUSTOMER");
                break;
        }
        startActivityForResult(intent, IntentConfig.REQ_ADD_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; any non-null data for this request is acted on.
        if (requestCode == IntentConfig.REQ_ADD_CONTACT) {
            if (data == null) {
                return;
            }
            try {
                // A missing extra gives null, which is still returned with RESULT_OK; a value that
                // is not a Customer throws, the trace is printed, and this screen stays open.
                Customer entity = (Customer) data.getSerializableExtra("DATA_ENTITY");
                Intent resultIntent = new Intent();
                resultIntent.putExtra("DATA_ENTITY", entity);
                setResult(RESULT_OK, resultIntent);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }
}
