/*
 * Robolectric tests that drive the app's invoice, contract-photo, album, payable-invoice and
 * receipt screens as a user would, then check what the data sources stored and what the screens
 * show. Each flow is a chain of screens: next finds the screen the app asked for among the started
 * intents and opens it, and back hands that screen's result to its caller. Static content
 * providers play the phone's media store and file manager, and their static fields are set by the
 * helpers that register them. NoPdfium makes every PdfRenderer construction fail. Reflection reads
 * private state of HuAlbumActivity and StubServer.
 */
package com.sylatia.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sylatia.revenue.adapter.HuDirectoryAdapter;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.InvoicesDataSource;
import com.sylatia.revenue.data.local.InvoicesPaysDataSource;
import com.sylatia.revenue.data.local.db.dbhelper.CustomerDbHelper;
import com.sylatia.revenue.data.local.db.dbhelper.FileRelationshipsDbHelper;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.FileRelationships;
import com.sylatia.revenue.entity.HuPhotoDirectory;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.album.HuAlbumActivity;
import com.sylatia.revenue.ui.album.HuAlbumAdapter;
import com.sylatia.revenue.ui.album.HuImage;
import com.sylatia.revenue.ui.album.ImagePagerActivity;
import com.sylatia.revenue.ui.contracts.AttachmentsActivity;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.ui.contracts.EditInvoiceActivity;
import com.sylatia.revenue.ui.contracts.InvoicesListActivity;
import com.sylatia.revenue.ui.contracts.ReceiverDetailActivity;
import com.sylatia.revenue.ui.newpay.EditInvoicePaysActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;

/**
 * The NoPdfium shadow applies to every test in this class, so any PDF the screens try to render
 * goes down the IOException path.
 */
@Config(shadows = InvoiceJobsTest.NoPdfium.class)
public class InvoiceJobsTest extends AppTest {

    /**
     * Robolectric's PdfRenderer stops on a libcore method the JDK lacks (an Error PdfUtil's catch lets through); on a phone
     * the tests' one-line PDFs fail to open with an IOException, and PdfUtil shows its placeholder.
     */
    @Implements(PdfRenderer.class)
    public static class NoPdfium {
        /**
         * Robolectric runs this in place of the real constructor body, so each new PdfRenderer(fd)
         * throws before any native code is reached; IOException is the checked exception the real
         * constructor declares.
         */
        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            throw new IOException("no pdfium under Robolectric");
        }
    }

    /** A contract with its customer, stored as the contract editor stores a new one. */
    private static String contract(String name, double fee) {
        Customer customer = new Customer();
        customer.setName(name + "客户");
        customer.setContactType(Customer.ContactType.Customer);
        // The customer is stored first, so the UUID the contract records names a customer that
        // exists in the database.
        new CustomerDbHelper(RuntimeEnvironment.getApplication()).insert(customer);
        Contract c = new Contract();
        c.setCustomerUUID(customer.getGuid());
        c.setName(name);
        c.setFee(fee);
        c.setDealTime("2024-01-10");
        // Saved through the same data source the screens query, so the detail and list screens
        // find it without any network step.
        ContractDataSource.getInstance().saveBean(c);
        return c.getGuid();
    }

    private static Activity contractDetail(String id, String shows) {
        Activity detail = Ui.start(ContractDetailActivity.class, new Intent().putExtra("DATA_ID", id));
        // The expected text proves the screen has loaded this contract; for example "已开票：0" for a
        // contract with no invoice yet.
        Ui.waitUntil("the contract", () -> Ui.texts(detail).contains(shows));
        return detail;
    }

    /** The screen of this kind the app started last; the main screen that late network answers start is passed over. */
    private static <T extends Activity> T next(Class<T> c) {
        Intent i;
        // Each loop turn discards one started intent whose target class differs from c; the loop
        // ends at the first match or when null comes back.
        while ((i = Ui.nextIntent()) != null && !i.getComponent().getClassName().equals(c.getName())) {
        }
        // Null means every started intent was passed over without finding the wanted screen.
        if (i == null) throw new AssertionError("no " + c.getSimpleName() + " was started");
        return Ui.start(c, i);
    }

    /** Android hands the result of a finished screen to the screen that asked for it. */
    private static void back(Activity caller, Activity done) {
        // done.getIntent() identifies the request, so Robolectric matches it to the request code
        // the caller used when it started that screen, and the caller's onActivityResult gets
        // done's result code and data.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Ui.idle();
    }

    /** The phone's media store: the album lists the one picture the user took. */
    public static class Album extends ContentProvider {
        /**
         * Static so that every Album instance, including the SlowAlbum subclass, serves the file
         * takePhoto just wrote; it must be set before the provider is queried.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(columns);
            // The row fills the caller's columns by position, the path first and the folder name
            // "Camera" second; MatrixCursor.addRow throws if the caller asked for a different
            // number of columns.
            c.addRow(new Object[]{path, "Camera"});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The file manager: every PDF it hands back is named 发票.pdf, as downloads often are. */
    public static class Downloads extends Album {
        /**
         * Only the display name column is served, and every URI gets the same name, so two
         * different files come back under one name.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_display_name"});
            c.addRow(new Object[]{"发票.pdf"});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** The user has a picture in the album and has let the app use storage and camera. */
    static void takePhoto() throws Exception {
        // Without a mounted state the external storage directory is not usable for the app's album
        // and copies.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/invoice.png");
        f.getParentFile().mkdirs();
        // An 80 by 60 solid blue image: a real, non-empty PNG the album can decode, yet one with
        // no invoice text for OCR to find.
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Album.path = f.getPath();
        // "media" is the MediaStore authority, so the app's media queries reach Album and see
        // exactly the one picture.
        ShadowContentResolver.registerProviderInternal("media", new Album());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** In the sheet the screen shows: 从相册选择, the picture, 确定, then the crop screen. */
    static void pickPhoto(Activity caller) {
        pickInAlbum(caller);
        // After the album's result the caller starts the crop screen; its result is handed back
        // unchanged.
        back(caller, next(UCropActivity.class));
    }

    private static void pickInAlbum(Activity caller) {
        Ui.clickText(caller, "从相册选择");
        Activity album = next(HuAlbumActivity.class);
        GridView grid = album.findViewById(R.id.id_gridView);
        // The album fills its grid only after its scan, so the first cell may not exist right
        // after the screen opens.
        Ui.waitUntil("the album", () -> grid.getChildCount() > 0);
        // Selects the first picture, the only one Album lists, by its own select button rather
        // than the cell.
        grid.getChildAt(0).findViewById(R.id.imgBtnSelect).performClick();
        Ui.click(album, R.id.btn_ok);
        back(caller, album);
    }

    /** In the sheet of the row at this index: 选择PDF文件; the file manager hands back a PDF, which OCR cannot read. */
    private static File pickPdf(Activity edit, int row) throws Exception {
        ViewGroup rows = edit.findViewById(R.id.ll_content);
        File pdf = new File(edit.getCacheDir(), "invoice.pdf");
        // A minimal PDF header and end marker: enough for the app to take the file as a PDF, but
        // nothing NoPdfium lets render and nothing OCR can read.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        rows.getChildAt(row).findViewById(R.id.rl_add).performClick();
        Ui.clickText(edit, "选择PDF文件");
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        // The PDF choice must be started for a result with this request code, or the result below
        // would not reach the PDF handler.
        assertEquals(101, picker.requestCode);
        // The started intent is a chooser; the wrapped EXTRA_INTENT carries the PDF MIME type the
        // file picker filters on.
        assertEquals("application/pdf", ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        Ui.waitUntil("the OCR answer", () -> "PDF 发票识别失败：未识别到发票信息，请手动填写".equals(ShadowToast.getTextOfLatestToast()));
        // The row shows the PDF in place of its add cell.
        assertEquals(View.GONE, rows.getChildAt(row).findViewById(R.id.rl_add).getVisibility());
        return pdf;
    }

    /** In the sheet of the row at this index: 选择PDF文件; the file manager hands back a PDF by content URI. */
    private static void pickDownload(Activity edit, int row, String name) throws Exception {
        // The name makes each file's content differ, so two picks can be told apart after storage.
        File pdf = new File(edit.getFilesDir(), name + ".pdf");
        Files.write(pdf.toPath(), ("%PDF-1.4\n%" + name + "\n").getBytes());
        ((ViewGroup) edit.findViewById(R.id.ll_content)).getChildAt(row).findViewById(R.id.rl_add).performClick();
        Ui.clickText(edit, "选择PDF文件");
        // Cleared here so the wait below is met only by a toast this pick produces, not by one
        // left from an earlier step.
        ShadowToast.reset();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://downloads" + pdf.getPath())));
        Ui.waitUntil("the OCR answer", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** 添加发票, a PDF on the new row 2, then that row's date and amount. */
    private static File addPdfRow(Activity edit, String fee) throws Exception {
        // tv_add appends a second row, which pickPdf then reaches by index 1.
        Ui.click(edit, R.id.tv_add);
        File pdf = pickPdf(edit, 1);
        View second = ((ViewGroup) edit.findViewById(R.id.ll_content)).getChildAt(1);
        second.findViewById(R.id.tv_time).performClick();
        // Accepts the date dialog's preset date.
        Ui.clickText(edit, "确定");
        ((EditText) second.findViewById(R.id.et_fee)).setText(fee);
        return pdf;
    }

    /**
     * Uses activity-wide ids, so it fills the first row: date from the dialog's preset, then
     * amount and invoice number.
     */
    private static void fillInvoice(Activity edit, String fee, String number) {
        Ui.click(edit, R.id.tv_time);
        Ui.clickText(edit, "确定");
        Ui.type(edit, R.id.et_fee, fee);
        Ui.type(edit, R.id.et_tax_num, number);
    }

    /**
     * Opens the tax-rate picker and accepts its preselected value.
     */
    private static void pickTax(Activity edit) {
        Ui.click(edit, R.id.rl_tax);
        Ui.clickText(edit, "确定");
    }

    /**
     * A finger's tap on the view's middle, lifted 50 ms after it lands, handed to its window as the phone hands it
     * (which enters touch mode).
     * Screens started before it are passed over.
     */
    static void tap(View v) {
        // Started intents are discarded first, so any screen found after the tap was started by
        // the tap.
        while (Ui.nextIntent() != null) {
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // ACTION_DOWN is 0 and ACTION_UP is 1, so the event times are t and t + 50; both share
            // down time t and hit the view's centre in window coordinates.
            MotionEvent e = MotionEvent.obtain(t, t + 50 * action, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
            e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            // Sent through the view's root rather than performClick, so the window's touch
            // handling runs as on a device.
            v.getViewRootImpl().dispatchInputEvent(e);
            Ui.idle();
            // After each event the window must be in touch mode, the state a screen tap leaves it
            // in.
            assertTrue(v.isInTouchMode());
        }
    }

    private static JsonObject server(String table) throws Exception {
        // The stub server keeps its tables in a private static JsonObject named db; reading it
        // shows what the app uploaded.
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonObject t = ((JsonObject) db.get(null)).getAsJsonObject(table);
        // A table the server has not created yet reads as empty, so a has() check on it is false
        // rather than failing.
        return t == null ? new JsonObject() : t;
    }

    @Test
    public void invoiceForContractFilledByHandWhenOcrReadsNothing() throws Exception {
        Activity main = Ui.register("13930000001", "secret1", "开票公司");
        String id = contract("咨询合同", 1000);
        takePhoto();
        // "已开票：0" shows the new contract with nothing invoiced before the invoice screen is
        // opened.
        Ui.click(contractDetail(id, "已开票：0"), R.id.btn_add_invoice);
        Activity edit = next(EditInvoiceActivity.class);
        // Opens the first row's picture sheet, which pickPhoto then works through.
        Ui.click(edit, R.id.rl_add);
        pickPhoto(edit);
        // The blue picture holds no invoice, so OCR fails and the row must be filled by hand.
        Ui.waitUntil("the OCR answer", () -> "解析发票内容失败".equals(ShadowToast.getTextOfLatestToast()));
        fillInvoice(edit, "300", "20240001");
        pickTax(edit);
        // The second row's PDF is picked before its date and amount are set, so that OCR failing
        // on it does not clear them.
        File pdf = addPdfRow(edit, "200");
        Ui.click(edit, R.id.btn_right);
        // The editor finishes only after a successful save; the toast is then checked.
        Ui.waitUntil("the save", edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        List<Invoices> stored = InvoicesDataSource.getInstance(edit).query(id);
        assertEquals(1, stored.size());
        InvoicesItems item = stored.get(0).getInvoicesItemsList().get(0);
        assertEquals("20240001", item.getInvoiceNumber());
        assertEquals(300, item.getInvoiceFee(), 0.001);
        // The rows are read again by the invoice's guid, from the fuller record, for their file
        // paths.
        List<InvoicesItems> rows = InvoicesDataSource.getInstance(edit).queryByUUID(stored.get(0).getGuid()).getInvoicesItemsList();
        // Row 1's photo was copied into a non-empty file.
        assertTrue(new File(rows.get(0).getFilePath()).length() > 0);
        // Row 2 keeps the path of the picked PDF itself, not a copy.
        assertEquals(pdf.getPath(), rows.get(1).getFilePath());

        HaoUiUtil.goInvoiceList(main);
        Activity list = next(InvoicesListActivity.class);
        Ui.waitUntil("the invoice list", () -> Ui.texts(list).contains("咨询合同"));
        // The totals add both rows: 300 + 200 = 500, all dated in the current month by the date
        // dialogs' preset.
        assertTrue(Ui.texts(list).containsAll(List.of("开票总额：500", "当月开票：500")));
        Activity detail = contractDetail(id, "已开票：500");
        assertTrue(Ui.texts(detail).toString().contains("发票号码：20240001"));
        // The invoice in the timeline: one tap on its photo shows it.
        Ui.clickText(detail, "记开票");
        Activity preview = next(EditInvoiceActivity.class);
        ViewGroup shown = preview.findViewById(R.id.ll_content);
        // Two rows, matching the two saved items; the tap waits for them to be built.
        Ui.waitUntil("the invoice", () -> shown.getChildCount() == 2);
        tap(shown.getChildAt(0).findViewById(R.id.iv_tax));
        next(ImagePagerActivity.class);
    }

    @Test
    public void invoiceRefusalsAndDeletionFreeingTheAmount() throws Exception {
        Ui.register("13930000002", "secret1", "规则公司");
        String id = contract("小合同", 500);
        Activity detail = contractDetail(id, "已开票：0");
        Ui.click(detail, R.id.btn_add_invoice);
        Activity edit = next(EditInvoiceActivity.class);
        Ui.idleFor(300);
        File pdf = pickPdf(edit, 0);
        // 600 exceeds the contract's fee of 500, which the last of the checks below refuses.
        Ui.type(edit, R.id.et_fee, "600");
        Ui.type(edit, R.id.et_tax_num, "1");
        Ui.click(edit, R.id.btn_right);
        // With the amount and number typed but no tax rate, the tax rate is refused first.
        assertEquals("请选择税率", ShadowToast.getTextOfLatestToast());
        pickTax(edit);
        Ui.click(edit, R.id.btn_right);
        // With a tax rate but no date, the date is refused next.
        assertEquals("请选择发票日期", ShadowToast.getTextOfLatestToast());
        fillInvoice(edit, "600", "1");
        Ui.click(edit, R.id.btn_right);
        // Only with every field set does the amount check run: 600 against 500.
        assertEquals("发票金额已超过合同金额，请重新填写", ShadowToast.getTextOfLatestToast());
        // 500 equals the contract fee and is accepted below, so the limit allows an amount equal
        // to the fee.
        Ui.type(edit, R.id.et_fee, "500");
        // Back with the row unsaved asks first; 取消 stays on the form.
        edit.onBackPressed();
        Ui.clickText(edit, "取消");
        assertFalse(edit.isFinishing());
        Ui.click(edit, R.id.btn_right);
        Ui.waitUntil("the save", edit::isFinishing);
        // The saved invoice must keep the PDF picked before the refusals.
        String invoice = InvoicesDataSource.getInstance(edit).query(id).get(0).getGuid();
        assertEquals(pdf.getPath(), InvoicesDataSource.getInstance(edit).queryByUUID(invoice).getInvoicesItemsList().get(0).getFilePath());

        Activity again = contractDetail(id, "已开票：500");
        // Earlier started intents are discarded so that peekNext below sees only what the add
        // button starts.
        while (Ui.nextIntent() != null) {
        }
        Ui.click(again, R.id.btn_add_invoice);
        // With 500 of 500 invoiced, adding is refused and no editor is started.
        assertEquals("发票金额已足，无需再开", ShadowToast.getTextOfLatestToast());
        assertNull(Ui.peekNext());

        // Deleting the invoice in the contract's attachments frees the amount again.
        Ui.click(again, R.id.tv_right);
        // tv_right opens a popup menu; its attachment entry opens the contract's attachments.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_attachment).performClick();
        Activity attachments = next(AttachmentsActivity.class);
        Ui.clickText(attachments, "发票");
        Ui.waitUntil("the invoice", () -> Ui.texts(attachments).contains("删除"));
        Ui.clickText(attachments, "删除");
        Ui.clickText(attachments, "确定");
        Ui.waitUntil("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the deletion the contract shows nothing invoiced again.
        contractDetail(id, "已开票：0");
    }

    @Test
    public void twoPdfsOfOneNameKeepTheirFilesAndTheNextNumberItsZeros() throws Exception {
        Ui.register("13930000006", "secret1", "同名公司");
        String id = contract("同名合同", 1000);
        Robolectric.setupContentProvider(Downloads.class, "downloads");
        Ui.click(contractDetail(id, "已开票：0"), R.id.btn_add_invoice);
        Activity edit = next(EditInvoiceActivity.class);
        // Both picks come back as 发票.pdf, so stored names derived from the display name alone
        // would make one file overwrite the other.
        pickDownload(edit, 0, "first");
        fillInvoice(edit, "300", "00000123");
        pickTax(edit);
        Ui.click(edit, R.id.tv_add);
        pickDownload(edit, 1, "second");
        View second = ((ViewGroup) edit.findViewById(R.id.ll_content)).getChildAt(1);
        second.findViewById(R.id.tv_time).performClick();
        Ui.clickText(edit, "确定");
        ((EditText) second.findViewById(R.id.et_fee)).setText("200");
        ((EditText) second.findViewById(R.id.et_tax_num)).setText("00000124");
        Ui.click(edit, R.id.btn_right);
        Ui.waitUntil("the save", edit::isFinishing);
        String invoice = InvoicesDataSource.getInstance(edit).query(id).get(0).getGuid();
        List<InvoicesItems> rows = InvoicesDataSource.getInstance(edit).queryByUUID(invoice).getInvoicesItemsList();
        // Each row's stored path must differ even though both files arrived under one name.
        assertNotEquals("each row keeps its own PDF", rows.get(0).getFilePath(), rows.get(1).getFilePath());
        // The next invoice's number field offers the number after the latest, zeros kept.
        Ui.click(contractDetail(id, "已开票：500"), R.id.btn_add_invoice);
        // A click on the number field pops up a suggestion for the next number.
        Ui.click(next(EditInvoiceActivity.class), R.id.et_tax_num);
        View offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The latest stored number is 00000124, so the offer is 00000125: one more, padded back to
        // the same eight digits.
        assertEquals("00000125", ((TextView) offer.findViewById(R.id.tv_inform)).getText().toString());
    }

    @Test
    public void contractPhotoIsListedShownAndUploaded() throws Exception {
        Ui.register("13930000003", "secret1", "照片公司");
        String id = contract("租赁合同", 5000);
        takePhoto();
        Ui.click(contractDetail(id, "已开票：0"), R.id.btn_modify);
        Activity edit = next(EditContractActivity.class);
        GridView photos = edit.findViewById(R.id.mGridView);
        // The first grid cell opens the photo sheet that pickPhoto works through.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        pickPhoto(edit);
        Ui.clickText(edit, "保存");
        // 确定 answers the confirmation dialog that 保存 opens.
        Ui.clickText(edit, "确定");
        Ui.waitUntil("the save", edit::isFinishing);

        // The file record can appear after the screen has finished, so its count is awaited before
        // it is read.
        Ui.waitUntil("the stored photo", () -> ContractDataSource.getInstance().queryFiles(id).size() == 1);
        List<FileRelationships> files = ContractDataSource.getInstance().queryFiles(id);
        // The photo is stored with the file type asserted here.
        assertEquals(1, files.get(0).getFileType());
        assertTrue(new File(files.get(0).getFileEntity().getFilePath()).length() > 0);

        Activity detail = contractDetail(id, "已开票：0");
        Ui.click(detail, R.id.tv_right);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_attachment).performClick();
        Activity attachments = next(AttachmentsActivity.class);
        // The title names the attachment kind and the contract.
        Ui.waitUntil("the title", () -> Ui.texts(attachments).contains("照片 - 租赁合同"));
        GridView grid = attachments.findViewById(R.id.mGridView);
        Ui.waitUntil("the photo", () -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ImageView shown = next(ImagePagerActivity.class).findViewById(R.id.image);
        // The pager's image is loaded asynchronously; a drawable means the stored file was
        // readable.
        Ui.waitUntil("the picture", () -> shown.getDrawable() != null);

        Ui.runServices();
        Ui.waitUntil("the upload, and the photo renamed to the uploaded file's key", () -> {
            try {
                // True once the server's file table holds a key equal to the name the photo is now
                // stored under.
                return server("file").has(ContractDataSource.getInstance().queryFiles(id).get(0).getFileName());
            } catch (Exception e) {
                // The check runs inside the wait's condition, which rethrows server's checked
                // exceptions unchecked.
                throw new RuntimeException(e);
            }
        });
    }

    /** The media store of a phone with many pictures: the album's scan gets its answer only when the test lets it. */
    public static class SlowAlbum extends Album {
        /**
         * Static and set by scanningAlbum before the provider is registered; one countDown
         * releases every waiting query.
         */
        static CountDownLatch answer;

        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            try {
                // Blocks the querying thread, the album's scan, until scanEnds counts the latch
                // down.
                answer.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return super.query(uri, columns, s, a, o);
        }
    }

    /** The album opened on a phone with a picture, its scan still waiting for the media store. */
    private static ActivityController<HuAlbumActivity> scanningAlbum() throws Exception {
        takePhoto();
        // A fresh latch per album, so a latch already counted down by an earlier test cannot let
        // the scan through.
        SlowAlbum.answer = new CountDownLatch(1);
        ShadowContentResolver.registerProviderInternal("media", new SlowAlbum());
        // MAX_SIZE and NEEDEDCAMERA set as the album's other callers in this class set them.
        ActivityController<HuAlbumActivity> album = Robolectric.buildActivity(HuAlbumActivity.class,
                new Intent().putExtra("MAX_SIZE", 1).putExtra("NEEDEDCAMERA", false)).setup();
        // Lets the screen start its scan, which then blocks in SlowAlbum.query.
        Ui.idle();
        return album;
    }

    /** The media store answers; returns once the scan has run to its end. */
    private static void scanEnds(HuAlbumActivity album) throws Exception {
        // The scan runs on a HandlerThread the screen keeps in the private field scannedThread.
        Field f = HuAlbumActivity.class.getDeclaredField("scannedThread");
        f.setAccessible(true);
        HandlerThread scan = (HandlerThread) f.get(album);
        // A runnable posted to the scan thread's looper runs only after the messages queued before
        // it, so when it runs the scan's work is done.
        Handler after = new Handler(scan.getLooper());
        SlowAlbum.answer.countDown();
        CountDownLatch done = new CountDownLatch(1);
        // Handler.post returns false if the looper is quitting; the thread is then joined instead,
        // which waits for it to end.
        if (after.post(done::countDown)) {
            done.await();
        } else {
            scan.join();
        }
    }

    @Test
    public void albumScanChangesWhatTheGridShowsOnlyOnTheScreensThread() throws Exception {
        HuAlbumActivity album = scanningAlbum().get();
        GridView grid = album.findViewById(R.id.id_gridView);
        ListView folders = album.findViewById(R.id.lv_folder_list);
        scanEnds(album);
        // Until the screen's thread takes the scan's result, each list shows what its adapter holds.
        assertEquals(grid.getCount(), grid.getAdapter().getCount());
        assertEquals(folders.getCount(), folders.getAdapter().getCount());
        // Runs what the scan posted to the screen's thread, which updates the lists.
        Ui.idle();
        assertEquals(1, grid.getCount());
        // The one picture in the one folder yields one grid cell and two rows in the folder list,
        // as asserted.
        assertEquals(2, folders.getCount());
    }

    @Test
    public void albumLeftWhileScanningIsNotTouchedAfterwards() throws Exception {
        ActivityController<HuAlbumActivity> album = scanningAlbum();
        TextView count = album.get().findViewById(R.id.id_total_count);
        // The text shown while the scan still waits.
        CharSequence shown = count.getText();
        // Back while 正在加载... shows: on a phone the gone screen's dialog can no longer be dismissed.
        album.pause().stop().destroy();
        scanEnds(album.get());
        Ui.idle();
        // The result must not be applied to the destroyed screen; the count text stays as it was.
        assertEquals(shown, count.getText());
    }

    @Test
    public void albumShowsThePictureOfAnImageKnownByItsPathOnly() throws Exception {
        takePhoto();
        HuAlbumActivity album = Ui.start(HuAlbumActivity.class, new Intent().putExtra("NEEDEDCAMERA", false));
        HuImage picture = new HuImage();
        picture.setFilePath(Album.path);
        // The image carries only a file path, so the cell must load its picture from the path.
        View cell = new HuAlbumAdapter(album, List.of(picture), 1, 60).getView(0, null, album.findViewById(R.id.id_gridView));
        ImageView shown = cell.findViewById(R.id.mImageView);
        Ui.waitUntil("the picture", () -> shown.getDrawable() != null
                && shadowOf(shown.getDrawable()).getCreatedFromResId() != R.mipmap.ic_gf_default_photo);
        // The same picture as the cover of its folder in the folder list.
        HuPhotoDirectory folder = new HuPhotoDirectory("Camera");
        folder.setCoverPhoto(picture);
        View row = new HuDirectoryAdapter(album, List.of(folder)).getView(0, null, album.findViewById(R.id.lv_folder_list));
        ImageView cover = row.findViewById(R.id.id_dir_item_image);
        Ui.waitUntil("the cover", () -> cover.getDrawable() != null);
    }

    @Test
    public void albumPhotoTakenWhileTheAppWasKilledKeepsItsPath() throws Exception {
        takePhoto();
        Intent open = new Intent().putExtra("MAX_SIZE", 1);
        ActivityController<HuAlbumActivity> album = Robolectric.buildActivity(HuAlbumActivity.class, open).setup();
        GridView grid = album.get().findViewById(R.id.id_gridView);
        // NEEDEDCAMERA is not set to false here, and the click on the first cell must start a
        // screen for a result, taken below as the camera request.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent camera = shadowOf(album.get()).getNextStartedActivityForResult().intent;
        // The system kills the app while the camera runs; the album comes back from its saved state.
        Bundle saved = new Bundle();
        // Saving state after stop is what the system does before it kills the app.
        album.pause().stop().saveInstanceState(saved);
        Field path = HuAlbumActivity.class.getDeclaredField("TEMP_IMAGE_PATH");
        path.setAccessible(true);
        String taken = (String) path.get(null);
        assertNotEquals(null, taken);
        // Clearing the static path plays the loss of static state when the process dies, so only
        // the saved Bundle can supply it.
        path.set(null, null);
        // A new screen restored from the saved Bundle receives the camera's result.
        HuAlbumActivity again = Robolectric.buildActivity(HuAlbumActivity.class, open).setup(saved).get();
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
        List<HuImage> images = shadowOf(again).getResultIntent().getParcelableArrayListExtra("DATA_ARRAY");
        // The returned image must carry the path recorded before the app was killed.
        assertEquals(taken, images.get(0).getFilePath());
    }

    @Test
    public void payableInvoiceFromPactIsStoredAndListed() throws Exception {
        Ui.register("13930000004", "secret1", "付款公司");
        Pact pact = new Pact();
        pact.setName("采购单");
        pact.setFee(2000);
        pact.setDealTime("2024-02-01");
        // The pact is stored directly, and PactDetailActivity is opened on its guid.
        ContractPaysDataSource.getInstance(RuntimeEnvironment.getApplication()).saveBean(pact);
        Intent toPact = new Intent().putExtra("DATA_ID", pact.getGuid());
        Activity detail = Ui.start(PactDetailActivity.class, toPact);
        Ui.waitUntil("the pact", () -> Ui.texts(detail).contains("收到发票: 0"));
        Ui.click(detail, R.id.btn_add_invoice);
        Activity edit = next(EditInvoicePaysActivity.class);
        fillInvoice(edit, "800", "88880001");
        Ui.click(edit, R.id.btn_right);
        // As on the contract editor, a missing tax rate is refused first.
        assertEquals("请选择税率", ShadowToast.getTextOfLatestToast());
        pickTax(edit);
        // Row 1 is typed but has no file; a PDF picked on a new row 2 leaves row 1 in place.
        File pdf = addPdfRow(edit, "200");
        ((EditText) ((ViewGroup) edit.findViewById(R.id.ll_content)).getChildAt(1).findViewById(R.id.et_tax_num)).setText("88880002");
        // A real tap, which a disabled 保存 would not take.
        shadowOf((View) edit.findViewById(R.id.btn_right)).checkedPerformClick();
        Ui.waitUntil("the save", edit::isFinishing);

        List<InvoicePact> stored = InvoicesPaysDataSource.getInstance(edit).query(pact.getGuid());
        assertEquals(1, stored.size());
        List<InvoiceItemPact> items = stored.get(0).getInvoicesItemsList();
        assertEquals("both rows are stored", 2, items.size());
        // Items come back in no fixed order; sorting by number puts 88880001 first.
        items.sort((a, b) -> a.getInvoiceNumber().compareTo(b.getInvoiceNumber()));
        assertEquals("88880001", items.get(0).getInvoiceNumber());
        assertEquals(800, items.get(0).getInvoiceFee(), 0.001);
        assertEquals(200, items.get(1).getInvoiceFee(), 0.001);
        assertEquals(pdf.getPath(), items.get(1).getFilePath());

        Activity again = Ui.start(PactDetailActivity.class, toPact);
        // The received total adds both rows: 800 + 200 = 1,000, shown with a grouping comma.
        Ui.waitUntil("the pact", () -> Ui.texts(again).contains("收到发票: 1,000"));
        // Here tv_right opens the attachments directly, with no popup menu.
        Ui.click(again, R.id.tv_right);
        Activity attachments = next(AttachmentsActivity.class);
        Ui.clickText(attachments, "发票");
        Ui.waitUntil("the invoice", () -> Ui.texts(attachments).toString().contains("88880001"));
        RecyclerView invoices = attachments.findViewById(R.id.mRecycler);
        // The first invoice entry reopens it in the payable editor as a preview.
        invoices.getChildAt(0).findViewById(R.id.ll_item).performClick();
        Activity preview = next(EditInvoicePaysActivity.class);
        Ui.waitUntil("the preview", () -> Ui.texts(preview).containsAll(List.of("88880001", "800")));
        // One tap on the PDF of row 88880002 (rows come in no fixed order) offers the PDF readers.
        ViewGroup rows = preview.findViewById(R.id.ll_content);
        View withPdf = Ui.texts(rows.getChildAt(0)).contains("88880002") ? rows.getChildAt(0) : rows.getChildAt(1);
        tap(withPdf.findViewById(R.id.iv_tax));
        Intent chooser = Ui.nextIntent();
        // The null guard turns a missing intent into an assertion failure rather than a
        // NullPointerException.
        assertEquals(Intent.ACTION_CHOOSER, chooser == null ? null : chooser.getAction());
    }

    @Test
    public void receiptPhotoIsStoredWithTheReceipt() throws Exception {
        Ui.register("13930000005", "secret1", "到账公司");
        Contract k = Ui.contract("乙公司", "物业合同", 9000, "2024-01-10", "2024-02-10=9000");
        takePhoto();
        // The receipt screen is chosen by the ACTION_IN_ACCOUNT action and given the contract's
        // UUID.
        Activity in = Ui.start(ContainerViewActivity.class, new Intent("ACTION_IN_ACCOUNT").putExtra("KEY_CONTRACT_UUID", k.getGuid()));
        // The whole 9,000 is due before any receipt.
        Ui.waitUntil("the contract", () -> Ui.texts(in).contains("当前待收款：9,000"));
        Ui.click(in, R.id.rl_add);
        pickPhoto(in);
        Ui.type(in, R.id.et_receivedFee, "4000");
        // Opens the receipt-method picker; 确定 accepts its preselected method.
        Ui.click(in, R.id.ll_receive_method);
        Ui.clickText(in, "确定");
        Ui.click(in, R.id.btn_submit);
        Ui.waitUntil("the save", in::isFinishing);
        // The first receipt stored for the contract, the one just submitted.
        Receiver saved = ContractDataSource.getInstance().loadDetail(k.getGuid()).getList().get(0);
        // 编辑, the picture's sheet, Back from the crop screen, 保存: the stored picture stays.
        Activity edit = Ui.start(ContainerViewActivity.class, new Intent("ACTION_IN_ACCOUNT").putExtra("DATA_RECEIVER", saved).putExtra("KEY_CONTRACT_UUID", k.getGuid()));
        Ui.click(edit, R.id.rl_add);
        pickInAlbum(edit);
        // The crop screen's cancel result, as Back from it would give; the picture stored before
        // must remain.
        shadowOf(edit).receiveResult(new Intent(edit, UCropActivity.class), Activity.RESULT_CANCELED, null);
        Thread.sleep(1000); // 保存 takes no second tap within a second of the first
        Ui.click(edit, R.id.btn_submit);
        // 确定 answers the confirmation dialog that 保存 opens.
        Ui.clickText(edit, "确定");
        Ui.waitUntil("the edit", edit::isFinishing);
        assertNull(new FileRelationshipsDbHelper(edit).queryByFilename(""));
        saved = ContractDataSource.getInstance().loadDetail(k.getGuid()).getList().get(0);
        // The amount typed first is still stored after the edit.
        assertEquals(4000, saved.getFee(), 0);
        assertEquals(1, saved.getFileRelationships().getIsValid());
        // The picture's file record stays valid, keeps the type asserted here, and its file is not
        // empty.
        assertEquals(3, saved.getFileRelationships().getFileType());
        assertTrue(new File(saved.getFileEntity().getFilePath()).length() > 0);
        // 到账详情 → 编辑 → the remove badge → 确定 → 保存: back on 到账详情 only the placeholder shows.
        saved.setContract(k);
        Activity detail = Ui.start(ReceiverDetailActivity.class, new Intent().putExtra("DATA_RECEIVER", saved));
        ImageView photo = detail.findViewById(R.id.iv_photo);
        // The stored picture is shown, not the no-image placeholder.
        assertTrue(shadowOf(photo.getDrawable()).getCreatedFromResId() != R.mipmap.img_no_image);
        Ui.click(detail, R.id.btn_right);
        Activity again = next(ContainerViewActivity.class);
        // The remove badge on the picture, confirmed by 确定 below.
        Ui.click(again, R.id.ivbtn_remove_empty);
        Ui.clickText(again, "确定");
        Thread.sleep(1000);
        Ui.click(again, R.id.btn_submit);
        Ui.clickText(again, "确定");
        Ui.waitUntil("the edit", again::isFinishing);
        // The detail screen, still open, must now show the no-image placeholder in its photo view.
        assertEquals("到账详情 still shows the removed picture", R.mipmap.img_no_image, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }
}
