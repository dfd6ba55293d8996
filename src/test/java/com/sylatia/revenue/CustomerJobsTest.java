/*
 * Drives the customer list, the customer form, phone-contact import, the customer picker and the
 * project screens under Robolectric, checking both the screens and the local data sources. Saves
 * made through the app only count once its sync has run, so syncUntil runs the started services on
 * every poll of its wait, and addCustomer waits for a running sync to end both before and after
 * storing a customer. Rows are located by their visible text, then rowButton climbs the view tree
 * from that text to the row holding the wanted button. PhoneContacts is registered under the
 * contacts authority so the import screen reads contacts the test adds, and the import result is
 * handed back to the main screen by hand.
 */
package com.sylatia.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.sylatia.HaoConnect.HaoConfig;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.CustomerDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.company.VIPActivity;
import com.sylatia.revenue.ui.customer.CustomerActivity;
import com.sylatia.revenue.ui.customer.CustomerDetailActivity;
import com.sylatia.revenue.ui.fragment.ContactFragment;
import com.sylatia.revenue.ui.project.ProjectEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

public class CustomerJobsTest extends AppTest {

    /** Runs the syncs the app starts, as Android would run its service, until the condition holds. */
    static void syncUntil(String what, BooleanSupplier done) {
        // The services are run inside the condition, on every poll, because the state being waited
        // for can depend on work the app keeps starting; checked exceptions are wrapped as the
        // supplier cannot throw them.
        Ui.waitUntil(what, () -> {
            try {
                Ui.runServices();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return done.getAsBoolean();
        });
    }

    static List<Customer> stored(Customer.ContactType type) {
        // Empty search text and a null second argument; the ContactType picks the list, and the
        // tests count every stored customer through NONE.
        return CustomerDataSource.getInstance(RuntimeEnvironment.getApplication()).loadCustomerListWithContractCount("", null, type);
    }

    static Customer addCustomer(String name, Customer.ContactType type) throws Exception {
        Customer c = new Customer();
        c.setName(name);
        c.setContactType(type);
        CustomerDataSource customers = CustomerDataSource.getInstance(RuntimeEnvironment.getApplication());
        // The first wait lets any sync already running end before the save; the second requires
        // the name to be found and the sync to be finished, so the returned customer is the stored
        // record.
        syncUntil("the running sync to end", () -> SyncStatusController.isSyncFinished(true));
        customers.saveBean(c);
        syncUntil("the customer stored", () -> customers.getSingleCustomerByName(name) != null && SyncStatusController.isSyncFinished(true));
        return customers.getSingleCustomerByName(name);
    }

    /**
     * The contract is named after the customer plus 合同, which screens are later searched for, with
     * type 0; it is saved with no sync wait.
     */
    static Contract addContract(Customer customer, double fee, String dealTime) {
        Contract c = new Contract();
        c.setName(customer.getName() + "合同");
        c.setCustomer(customer);
        c.setContractType(0);
        c.setFee(fee);
        c.setDealTime(dealTime);
        ContractDataSource.getInstance().saveBean(c);
        return c;
    }

    /** The customer tab's view in the main screen. */
    static View contactTab(Activity main) {
        // Searches the main screen's fragments for the ContactFragment and fails the test if the
        // customer tab is not among them.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactFragment) return f.getView();
        }
        throw new AssertionError("no customer tab");
    }

    static void tap(View in, int id) {
        in.findViewById(id).performClick();
        Ui.idle();
    }

    /** Taps a button in the list row that shows this name (for a swipe menu, once swiped open). */
    static void rowButton(Activity a, String name, int button) {
        // The name must be on screen; walking up from its TextView stops at the first ancestor
        // holding the button, which is the row for that name.
        View row = find(a.getWindow().getDecorView(), name);
        while (row.findViewById(button) == null) row = (View) row.getParent();
        tap(row, button);
    }

    static View find(View v, String text) {
        // Depth-first in child order, returning the first TextView whose whole text equals the
        // string, so a text that merely contains it does not match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void addOpenAndEditCustomer() throws Exception {
        Activity main = Ui.register("13950000001", "secret1", "青禾商贸");
        Ui.click(main, R.id.rdo_customer);
        tap(contactTab(main), R.id.tv_add);
        Activity edit = Ui.next();
        Ui.type(edit, R.id.et_name, "东方建材");
        Ui.type(edit, R.id.et_contact, "王五");
        Ui.type(edit, R.id.et_phone, "13912345678");
        Ui.click(edit, R.id.btn_save);
        // The new customer goes out through the sync, so the wait runs services until the form
        // closes.
        syncUntil("the saved customer", edit::isFinishing);
        assertTrue(ShadowToast.showedToast("数据保存成功"));

        tap(contactTab(main), R.id.tv_finishedCustomer);
        Ui.waitUntil("the customer in the list", () -> Ui.texts(main).contains("东方建材"));
        // The finished-customer filter lists it with the count label 无待收款 (1).
        assertTrue(Ui.texts(main).contains("无待收款 (1)"));
        Ui.clickText(main, "东方建材");
        Activity detail = Ui.next();
        assertTrue(detail instanceof CustomerDetailActivity);
        Ui.waitUntil("the detail", () -> Ui.texts(detail).contains("王五"));
        // The detail shows the phone grouped as 139-1234-5678, while the store keeps it as typed.
        assertTrue(Ui.texts(detail).contains("139-1234-5678"));

        Ui.click(detail, R.id.btn_right);
        Activity change = Ui.next();
        Ui.waitUntil("the form", () -> Ui.texts(change).contains("东方建材"));
        Ui.click(change, R.id.et_contact);
        Ui.type(change, R.id.et_contact, "赵六");
        // Back after an edit asks first; 取消 stays on the form.
        change.onBackPressed();
        Ui.clickText(change, "取消");
        assertFalse(change.isFinishing());
        Ui.click(change, R.id.btn_save);
        // Saving an edited customer asks for confirmation with 确定.
        Ui.clickText(change, "确定");
        syncUntil("the change saved", change::isFinishing);
        // Only one customer exists, so the first entry of the finished list is it.
        Customer c = stored(Customer.ContactType.FinishedCustomers).get(0);
        assertEquals("赵六", c.getContact());
        assertEquals("the list keeps the telephone", "13912345678", c.getPhone());
        assertEquals(Customer.ContactType.Customer, c.getContactType());

        // btnModify sits in the row's swipe menu and opens the same edit form from the list.
        rowButton(main, "东方建材", R.id.btnModify);
        Activity fromList = Ui.next();
        Ui.waitUntil("the form", () -> Ui.texts(fromList).contains("赵六"));
        Ui.type(fromList, R.id.et_contact2, "钱七");
        Ui.click(fromList, R.id.btn_save);
        Ui.clickText(fromList, "确定");
        syncUntil("the change from the list saved", fromList::isFinishing);
        Customer saved = CustomerDataSource.getInstance(main).loadDetail(c.getGuid());
        assertEquals("钱七", saved.getContact2());
        assertEquals("13912345678", saved.getPhone());
        // The untouched second phone is stored as an empty string.
        assertEquals("", saved.getPhone2());

        tap(contactTab(main), R.id.tv_add);
        Activity again = Ui.next();
        Ui.type(again, R.id.et_name, "东方建材");
        Ui.click(again, R.id.btn_save);
        Ui.waitUntil("the refusal", () -> "该客户名已存在，请更换其他客户名".equals(ShadowToast.getTextOfLatestToast()));
        // The duplicate name is refused by toast and the store still holds exactly one customer.
        assertEquals(1, stored(Customer.ContactType.NONE).size());

        // With the server out of reach, the add says it failed and the form stays open.
        HaoConfig.setApiHost("127.0.0.1:1");
        Ui.type(again, R.id.et_name, "南方建材");
        Ui.click(again, R.id.btn_save);
        // The wait ends when the latest dialog is no longer showing; then the toast must read
        // 请求失败, the form stays open and nothing new is stored.
        Ui.waitUntil("the failure", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(1, stored(Customer.ContactType.NONE).size());
    }

    @Test
    public void deleteIsRefusedWhileAContractLinksTheCustomer() throws Exception {
        Activity main = Ui.register("13950000002", "secret1", "青禾商贸");
        Customer linked = addCustomer("甲方公司", Customer.ContactType.Customer);
        addCustomer("乙方公司", Customer.ContactType.Customer);
        // Only 甲方公司 gets a contract, 5000 dated today, so 乙方公司 can be deleted later.
        addContract(linked, 5000, LocalDate.now().toString());
        Ui.click(main, R.id.rdo_customer);
        Ui.waitUntil("the linked customer", () -> Ui.texts(main).contains("甲方公司"));
        rowButton(main, "甲方公司", R.id.btnDel);
        Ui.clickText(main, "确定");
        Ui.waitUntil("the refusal", () -> "该客户下有合同，不允许删除，请先删除合同！".equals(ShadowToast.getTextOfLatestToast()));
        Ui.clickText(main, "甲方公司");
        Activity detail = Ui.next();
        Ui.waitUntil("the customer's contract", () -> Ui.texts(detail).contains("甲方公司合同"));
        // One contract of 5,000 with no payments or invoices gives 待收 5,000, 实收 0, 合同 5,000 and 开票
        // 0.
        assertTrue(Ui.texts(detail).contains("总计：待收 5,000   实收 0   合同 5,000   开票 0"));

        View contacts = contactTab(main);
        // The first btn_right tap lists every contact and hides ll_category; the second returns to
        // the view where 乙方公司 is not listed.
        tap(contacts, R.id.btn_right);
        Ui.waitUntil("all contacts", () -> Ui.texts(main).containsAll(Arrays.asList("甲方公司", "乙方公司", "客户分类")));
        assertEquals(View.GONE, contacts.findViewById(R.id.ll_category).getVisibility());
        tap(contacts, R.id.btn_right);
        Ui.waitUntil("the categories again", () -> !Ui.texts(main).contains("乙方公司"));
        tap(contacts, R.id.tv_add);
        // The add button's intent has the action ACTION_ADD_CUSTOMER; it is only taken here, not
        // started.
        assertEquals("ACTION_ADD_CUSTOMER", Ui.nextIntent().getAction());
        tap(contacts, R.id.tv_finishedCustomer);
        Ui.waitUntil("the other customer", () -> Ui.texts(main).contains("乙方公司"));
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.indexBar).getVisibility());
        rowButton(main, "乙方公司", R.id.btnDel);
        Ui.clickText(main, "确定");
        // After the delete syncs only 甲方公司 is left.
        syncUntil("the customer gone", () -> stored(Customer.ContactType.NONE).size() == 1);
        assertEquals("甲方公司", stored(Customer.ContactType.NONE).get(0).getName());
        Ui.waitUntil("the list without it", () -> !Ui.texts(main).contains("乙方公司"));
    }

    /** The phone's contacts, as its contacts app would hold them. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * The same cursor object is returned for every raw_contacts query, so rows the test adds
         * before the import are what the screen reads.
         */
        final MatrixCursor people = new MatrixCursor(new String[]{"_id", "display_name"});
        /**
         * Phone numbers keyed by the contact's _id; contacts with no entry get an empty number
         * cursor.
         */
        final Map<String, String> phones = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Paths starting with /raw_contacts get the contact list; any other query is a phone
            // lookup whose first selection argument is the contact id, answered with a data1
            // column of at most one number.
            if (uri.getPath().startsWith("/raw_contacts")) return people;
            MatrixCursor numbers = new MatrixCursor(new String[]{"data1"});
            if (phones.containsKey(args[0])) numbers.addRow(new Object[]{phones.get(args[0])});
            return numbers;
        }

        @Override
        public boolean onCreate() {
            // onCreate returns true so the provider reports itself as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes do nothing: insert returns null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void importPhoneContactsAsCustomerAndSupplier() throws Exception {
        // Registered under com.android.contacts, the provider answers the app's contact queries.
        PhoneContacts phone = Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        phone.people.addRow(new Object[]{"1", "孙七"});
        phone.phones.put("1", "13700001111");
        phone.people.addRow(new Object[]{"2", "周八"});
        // Three contacts, and only 孙七 has a phone number.
        phone.people.addRow(new Object[]{"3", "吴九"});
        Activity main = Ui.register("13950000003", "secret1", "青禾商贸");
        Ui.click(main, R.id.rdo_customer);
        tap(contactTab(main), R.id.tv_import);
        // The intent is peeked before the screen is taken so the pick screen's result can later be
        // delivered to main against it.
        Intent asked = Ui.peekNext();
        Activity pick = Ui.next();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ShadowActivity.PermissionsRequest request = shadowOf(pick).getLastRequestedPermission();
        // The screen's own last permission request is answered as granted.
        pick.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Nothing is chosen yet, so the button reads 确定(0/3) for the three contacts.
        Ui.waitUntil("the phone's contacts", () -> Ui.texts(pick).containsAll(Arrays.asList("确定(0/3)", "13700001111")));
        rowButton(pick, "孙七", R.id.tv_isCustomer);
        rowButton(pick, "周八", R.id.tv_isSupplier);
        // One contact marked as customer and one as supplier makes 2 of 3, with 吴九 left out.
        assertTrue(Ui.texts(pick).contains("确定(2/3)"));
        Ui.click(pick, R.id.btn_confirm);
        // The pick result is passed to main by hand, which imports the two chosen contacts and
        // toasts the count.
        shadowOf(main).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("成功导入2个联系人", ShadowToast.getTextOfLatestToast());
        syncUntil("the imported contacts", () -> stored(Customer.ContactType.NONE).size() == 2);
        Customer customer = stored(Customer.ContactType.FinishedCustomers).get(0);
        assertEquals("孙七", customer.getName());
        // The number from the phone lookup becomes the imported customer's phone.
        assertEquals("13700001111", CustomerDataSource.getInstance(main).loadDetail(customer.getGuid()).getPhone());
        assertEquals("周八", stored(Customer.ContactType.Supplier).get(0).getName());
        tap(contactTab(main), R.id.tv_supplier);
        // The supplier tab lists 周八 and not the customer 孙七.
        Ui.waitUntil("the supplier tab", () -> Ui.texts(main).contains("周八") && !Ui.texts(main).contains("孙七"));
    }

    @Test
    public void pickerReturnsTheChosenOrANewCustomer() throws Exception {
        Ui.register("13950000004", "secret1", "青禾商贸");
        addCustomer("远航物流", Customer.ContactType.Customer);
        addCustomer("明光灯具", Customer.ContactType.Supplier);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerActivity.class);
        // An empty DATA_ID and the Customer type value open the picker on customers only, so the
        // supplier 明光灯具 is not listed.
        intent.putExtra("DATA_ID", "");
        intent.putExtra("DATA_TYPE", Customer.ContactType.Customer.value);
        Activity picker = Ui.start(CustomerActivity.class, intent);
        Ui.waitUntil("the customers", () -> Ui.texts(picker).contains("远航物流"));
        assertFalse(Ui.texts(picker).contains("明光灯具"));
        Ui.clickText(picker, "远航物流");
        // Choosing a row finishes with RESULT_OK and the chosen Customer under DATA_ENTITY.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("远航物流", ((Customer) shadowOf(picker).getResultIntent().getSerializableExtra("DATA_ENTITY")).getName());

        Activity again = Ui.start(CustomerActivity.class, intent);
        Ui.type(again, R.id.et_input, "新客");
        Ui.click(again, R.id.btn_add);
        // A name not yet in the list plus btn_add opens the edit form prefilled with it.
        Intent asked = Ui.peekNext();
        Activity edit = Ui.next();
        assertTrue(Ui.texts(edit).contains("新客"));
        Ui.click(edit, R.id.btn_save);
        syncUntil("the new customer saved", edit::isFinishing);
        // The form's result is handed to the picker, which passes the new customer on as its own
        // result and finishes.
        shadowOf(again).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("新客", ((Customer) shadowOf(again).getResultIntent().getSerializableExtra("DATA_ENTITY")).getName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void closedPickerNoLongerCountsAsTheTopScreen() throws Exception {
        Activity main = Ui.register("13950000007", "secret1", "青禾商贸");
        ActivityController<CustomerActivity> picker = Robolectric.buildActivity(CustomerActivity.class).setup();
        Ui.idle();
        // Driven through setup by a controller, the picker is AppManager's top activity.
        assertSame(picker.get(), AppManager.getInstance().peekActivity());
        picker.get().finish();
        picker.pause().stop().destroy();
        // Finishing and destroying it must take it off AppManager's stack, leaving the main screen
        // on top.
        assertSame(main, AppManager.getInstance().peekActivity());
    }

    @Test
    public void projectsAreForVipOnly() throws Exception {
        Activity main = Ui.register("13950000005", "secret1", "青禾商贸");
        Ui.click(main, R.id.rdo_operation);
        Ui.click(main, R.id.tv_xjxm);
        // A company without VIP gets the upgrade prompt for a new project; 取消 dismisses it.
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("抱歉，此为VIP专属功能，是否现在升级？"));
        Ui.clickText(main, "取消");
        Ui.click(main, R.id.tv_xmlb);
        Ui.clickText(main, "确定");
        Activity vip = Ui.next();
        // The project list shows the same prompt, and 确定 opens VIPActivity.
        assertTrue(vip instanceof VIPActivity);
    }

    @Test
    public void projectScreensLinkContractsAndRefuseToFinishOpenOnes() throws Exception {
        Ui.register("13950000006", "secret1", "青禾商贸");
        Customer customer = addCustomer("华东电力", Customer.ContactType.Customer);
        addContract(customer, 10000, LocalDate.now().toString());
        // A 10000 contract and a 3000 expense, both dated today, feed the project's figures.
        StatisticsJobsTest.spend(3000, LocalDate.now().toString());
        Activity add = Ui.start(ProjectEditActivity.class, new Intent("ACTION_ADD"));
        Ui.type(add, R.id.et_project_name, "变电站改造");
        Ui.type(add, R.id.et_project_serial, "XM-01");
        Ui.click(add, R.id.btn_save);
        Ui.waitUntil("the project saved", add::isFinishing);

        // ACTION_INDEX_FRAGMENT opens the container on the open-project list.
        Activity list = Ui.start(ContainerViewActivity.class, new Intent("ACTION_INDEX_FRAGMENT"));
        Ui.waitUntil("the project list", () -> Ui.texts(list).contains("变电站改造"));
        Ui.clickText(list, "变电站改造");
        Activity detail = Ui.next();
        Ui.waitUntil("the project detail", () -> Ui.texts(detail).contains("变电站改造"));
        Ui.click(detail, R.id.tv_select_contract);
        Intent asked = Ui.peekNext();
        Activity selector = Ui.next();
        Ui.waitUntil("the contracts", () -> Ui.texts(selector).contains("华东电力合同"));
        Ui.clickText(selector, "华东电力合同");
        Ui.click(selector, R.id.btn_right);
        Ui.waitUntil("the link", selector::isFinishing);
        // The selector's result is delivered to the detail by hand, which links the contract and
        // toasts 合同关联成功.
        shadowOf(detail).receiveResult(asked, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals("合同关联成功", ShadowToast.getTextOfLatestToast());
        Ui.resume(detail);
        Ui.waitUntil("the linked contract", () -> Ui.texts(detail).contains("华东电力合同"));
        // With only the 10,000 contract linked, the detail shows 合同额：10,000 and 100%.
        assertTrue(Ui.texts(detail).containsAll(Arrays.asList("合同额：10,000", "100%")));
        Ui.click(detail, R.id.tv_select_pact);
        asked = Ui.peekNext();
        Activity expends = Ui.next();
        ((TabLayout) expends.findViewById(R.id.tl_title)).getTabAt(1).select();
        // The expenses are on the selector's second tab, index 1.
        Ui.waitUntil("the expenses", () -> Ui.texts(expends).contains("差旅费用 (费用: 3,000)"));
        Ui.clickText(expends, "差旅费用 (费用: 3,000)");
        Ui.click(expends, R.id.btn_right2);
        Ui.waitUntil("the link", expends::isFinishing);
        shadowOf(detail).receiveResult(asked, shadowOf(expends).getResultCode(), shadowOf(expends).getResultIntent());
        Ui.resume(detail);
        Ui.waitUntil("the linked expense", () -> "3,000".equals(StatisticsJobsTest.after(detail, "已付款")));
        // The linked 3,000 expense shows as paid, and 7,000 and 70% match 10,000 minus 3,000 and
        // 7,000 over 10,000.
        assertTrue(Ui.texts(detail).containsAll(Arrays.asList("7,000", "70%")));
        assertEquals("3,000", StatisticsJobsTest.after(detail, "应付总额"));

        Ui.click(detail, R.id.btn_right);
        Activity edit = Ui.next();
        Ui.waitUntil("the project form", () -> Ui.texts(edit).contains("XM-01"));
        Ui.click(edit, R.id.btn_mark_finish);
        Ui.clickText(edit, "确定");
        // Finishing a project with a contract still linked is refused with 完成项目失败.
        Ui.waitUntil("the refusal", () -> "完成项目失败".equals(ShadowToast.getTextOfLatestToast()));

        Ui.clickText(detail, "移除");
        Ui.clickText(detail, "确认");
        // 移除 with 确认 unlinks the contract, after which finishing succeeds.
        Ui.waitUntil("the contract unlinked", () -> !Ui.texts(detail).contains("华东电力合同"));
        Ui.click(detail, R.id.btn_right);
        Activity edit2 = Ui.next();
        Ui.waitUntil("the project form", () -> Ui.texts(edit2).contains("XM-01"));
        Ui.click(edit2, R.id.btn_mark_finish);
        Ui.clickText(edit2, "确定");
        Ui.waitUntil("the project finished", edit2::isFinishing);
        assertEquals("项目已完成", ShadowToast.getTextOfLatestToast());
        Ui.resume(list);
        // The finished project leaves the open list, and btn_right switches to the finished list
        // where it appears.
        Ui.waitUntil("the open projects", () -> !Ui.texts(list).contains("变电站改造"));
        Ui.click(list, R.id.btn_right);
        Ui.waitUntil("the finished projects", () -> Ui.texts(list).contains("变电站改造"));
    }
}
