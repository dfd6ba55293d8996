/*
 * Static helpers for screen starts, dialogs and small view and system tasks. Activity starts add
 * FLAG_ACTIVITY_NEW_TASK whenever the context is not an activity. The view-intent helpers do the
 * same through startView, which shows a toast when no app can handle the intent. Dialog helpers
 * build a MaterialDialog and wrap each button with sure or cancel, so the dialog is dismissed
 * before the caller's callback runs. GREY is shared by the tint and disabled-text helpers.
 */
package com.sylatia.haoxilib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;

import java.io.File;

/**
 * Screen starts, the standard confirm and alert dialogs, and small view and system helpers.
 */
public class UIHelper {

    /**
     * Tag for the one-argument HxLog.
     */
    private static final String TAG = "HxLog";
    /**
     * Grey used both to tint drawables and to colour disabled text.
     */
    private static final int GREY = Color.parseColor("#c3c3c3");

    /**
     * Callback taken by every confirm button. The two sub-interfaces let callers implement
     * confirm() or OnOk() instead.
     */
    public interface onSureClickListener {
        void onSureClick();
    }

    public interface ConfirmInterface extends onSureClickListener {
        void confirm();

        /**
         * Routes the shared callback to confirm(), leaving that as the only method to implement.
         */
        default void onSureClick() {
            confirm();
        }
    }

    public interface IConfirmListener extends onSureClickListener {
        void OnOk();

        /**
         * Routes the shared callback to OnOk() the same way.
         */
        default void onSureClick() {
            OnOk();
        }
    }

    public static void HxLog(String msg) {
        // String.valueOf turns a null message into the text "null", so logging a null does not
        // fail.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void HxLog(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null, null);
    }

    public static void startActivity(Context context, Class<?> cls, String action) {
        startActivity(context, cls, action, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        startActivity(context, cls, null, bundle);
    }

    /**
     * Every other overload ends here. Action and extras are set only when given.
     */
    public static void startActivity(Context context, Class<?> cls, String action, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (action != null) intent.setAction(action);
        if (bundle != null) intent.putExtras(bundle);
        // Starting an activity from a non-activity context, such as the application, needs the
        // new-task flag.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivityForResultWithBundle(Activity activity, Class<?> cls, String action, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (action != null) intent.setAction(action);
        if (bundle != null) intent.putExtras(bundle);
        // The result comes back to the activity's onActivityResult with requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Dismisses first, then calls the listener. A listener that opens another dialog or finishes
     * the screen therefore acts after this dialog is closed.
     */
    private static View.OnClickListener sure(final MaterialDialog dialog, final onSureClickListener listener) {
        return v -> {
            dialog.dismiss();
            if (listener != null) listener.onSureClick();
        };
    }

    /**
     * Same order for the cancel button; the clicked view is passed on to the listener.
     */
    private static View.OnClickListener cancel(final MaterialDialog dialog, final View.OnClickListener listener) {
        return v -> {
            dialog.dismiss();
            if (listener != null) listener.onClick(v);
        };
    }

    public static MaterialDialog showConfirm(Context context, String title, String message, String cancelText,
                                             View.OnClickListener cancelListener, String sureText, onSureClickListener sureListener) {
        MaterialDialog dialog = new MaterialDialog(context).setTitle(title).setMessage(message);
        // Cancel is the negative button and sure the positive one. Both close the dialog even when
        // their listener is null.
        dialog.setNegativeButton(cancelText, cancel(dialog, cancelListener));
        dialog.setPositiveButton(sureText, sure(dialog, sureListener));
        dialog.show();
        return dialog;
    }

    public static MaterialDialog showConfirm(Context context, String title, String message, String cancelText,
                                             String sureText, onSureClickListener sureListener) {
        return showConfirm(context, title, message, cancelText, null, sureText, sureListener);
    }

    public static MaterialDialog showConfirm(Context context, String title, String message, onSureClickListener sureListener) {
        // Fixed default texts for the cancel and confirm buttons.
        return showConfirm(context, title, message, "取消", null, "确定", sureListener);
    }

    public static MaterialDialog showConfirm(Context context, String message, onSureClickListener sureListener) {
        return showConfirm(context, null, message, sureListener);
    }

    public static MaterialDialog showConfirmN(Context context, String message, View.OnClickListener cancelListener,
                                              onSureClickListener sureListener) {
        return showConfirm(context, null, message, "取消", cancelListener, "确定", sureListener);
    }

    /**
     * Not shown yet: the caller adds the negative button and calls show().
     */
    public static MaterialDialog showConfirmNew2(Context context, String message, int gravity, ConfirmInterface listener) {
        // Starts from the titled, unshown alert and adds only the message gravity and a positive
        // button.
        MaterialDialog dialog = showAlertDialog(context, message).setMessageGravity(gravity);
        dialog.setPositiveButton("确定", sure(dialog, listener));
        return dialog;
    }

    /**
     * A single button, buttonText, that closes the dialog and then calls the listener if any.
     */
    public static MaterialDialog showAlert(Context context, String buttonText, String message, onSureClickListener listener) {
        MaterialDialog dialog = new MaterialDialog(context).setMessage(message);
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveButton(buttonText, sure(dialog, listener));
        dialog.show();
        return dialog;
    }

    public static MaterialDialog showAlert(Context context, String message, onSureClickListener listener) {
        return showAlert(context, "确定", message, listener);
    }

    /**
     * Not shown yet: the caller adds its buttons and calls show().
     */
    public static MaterialDialog showAlertDialog(Context context, String message) {
        return new MaterialDialog(context).setTitle("提示").setMessage(message);
    }

    public static MaterialDialog showAlertDialog(Context context, String sureText, String message, onSureClickListener listener) {
        // Unlike the one-message overload, this one is shown at once, with a fixed title and a
        // cancel button.
        return showConfirm(context, "提示", message, "取消", null, sureText, listener);
    }

    /**
     * Not shown yet: the caller adds its buttons and calls show().
     */
    public static MaterialDialog showMaterialDialog(Context context, String title, View contentView) {
        return new MaterialDialog(context).setTitle(title).setContentView(contentView);
    }

    /**
     * Closes the dialog shown last if it belongs to this context.
     */
    public static void closeConfirm(Context context) {
        // The context check leaves open a dialog that belongs to another screen.
        MaterialDialog dialog = MaterialDialog.getCurrent();
        if (dialog != null && dialog.getContext() == context) {
            dialog.dismiss();
        }
    }

    public static void addDrawableFilter(TextView view) {
        for (Drawable d : view.getCompoundDrawables()) {
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other views using the same resource.
            if (d != null) d.mutate().setColorFilter(GREY, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void addBgDrawableFilter(View view) {
        if (view.getBackground() != null) {
            view.getBackground().mutate().setColorFilter(GREY, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void clearDrawableFilter(TextView view) {
        for (Drawable d : view.getCompoundDrawables()) {
            if (d != null) d.clearColorFilter();
        }
        // Also clears the background filter, so this undoes both addDrawableFilter and
        // addBgDrawableFilter.
        if (view.getBackground() != null) view.getBackground().clearColorFilter();
    }

    public static void setDrawableLeft(Activity activity, TextView view, int resId) {
        setTextViewLeftIcon(activity, view, resId);
    }

    public static void setTextViewLeftIcon(Context context, TextView view, int resId) {
        Drawable d = context.getDrawable(resId);
        // Intrinsic bounds size the icon from the drawable itself. The top, right and bottom
        // drawables are cleared.
        view.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
    }

    public static void setDrawable(Activity activity, TextView view, int resId) {
        Drawable d = activity.getDrawable(resId);
        // Sets the right-hand drawable and clears the left, top and bottom ones.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
    }

    public static void disableViewClick(View view) {
        view.setEnabled(false);
        view.setClickable(false);
    }

    public static void disableTextView(Context context, TextView view) {
        disableViewClick(view);
        // Greys the text as well as refusing clicks.
        view.setTextColor(GREY);
    }

    public static void setPasswordEdit(boolean show, EditText editText) {
        // show true reveals the text; false masks it.
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end of the text after the switch.
        editText.setSelection(editText.getText().length());
    }

    public static void setWindowAlpha(Activity activity) {
        // Half alpha dims the whole window; removeWindowAlpha restores full opacity.
        setAlpha(activity, 0.5f);
    }

    public static void removeWindowAlpha(Activity activity) {
        setAlpha(activity, 1f);
    }

    private static void setAlpha(Activity activity, float alpha) {
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // setAttributes is what applies the edited alpha to the window.
        activity.getWindow().setAttributes(lp);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the focused view's window token. With nothing focused, the keyboard is left as
            // it is.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Width of one cell when the screen width, less both margins and the gaps between columns (all
     * in dp), is split over columnCount columns.
     */
    public static int getGridItemWidth(Context context, int columnCount, int marginLeft, int marginRight, int space) {
        // Example: a screen 1080px wide, density 3, margins 10 + 10, space 5 and 3 columns. That
        // gives 1080 - 60 - 15 * 2 = 990, so 330px per cell. columnCount must be at least 1.
        int width = context.getResources().getDisplayMetrics().widthPixels
                - DisplayUtil.dip2px(context, marginLeft + marginRight)
                - DisplayUtil.dip2px(context, space) * (columnCount - 1);
        return width / columnCount;
    }

    public static String getAppMetaData(Context context, String key) {
        try {
            // Reads the meta-data entries declared on the application element of the manifest.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // Values of any type come back in string form. A missing key or missing package
                // gives an empty string.
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only a connected active network counts. A missing service counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean existSDCard() {
        // True only when external storage is mounted read-write; read-only storage counts as
        // absent.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Asks the package manager of the screen on top; false when no screen is open.
     */
    public static boolean isInstallByread(String packageName) {
        // Uses the top activity from AppManager, because no context is passed in.
        Activity activity = AppManager.getInstance().peekActivity();
        if (activity == null) return false;
        try {
            // Throws NameNotFoundException when the package is not installed, which becomes false.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void copyToClipBoard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is null, and the text replaces whatever the clipboard held.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void doCopy(Context context, String text) {
        copyToClipBoard(context, text);
    }

    public static void notifyGallery(Context context, File file) {
        // Asks the media scanner to index the file so gallery apps can list it. No completion
        // callback is given.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    public static Uri getImageContentUri(Context context, File file) {
        String path = file.getAbsolutePath();
        // Looks up the image's row by matching its absolute path against the DATA column.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // An existing row gives the collection URI with its id appended.
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0)));
            }
        } finally {
            // Closed in finally, so the cursor is released on the early return too.
            if (cursor != null) cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        // Otherwise a new row is inserted for the path and its URI returned.
        // ContentResolver.insert can return null.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static void startView(Context context, Intent intent, String failText) {
        // Same new-task rule as startActivity. A missing handler shows failText as a toast instead
        // of throwing.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, failText, Toast.LENGTH_SHORT).show();
        }
    }

    public static void startSystemWebUrl(Context context, String url) {
        startView(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "未找到浏览器");
    }

    public static void callPhoneStartActivity(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        startView(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)), "无法拨打电话");
    }

    /**
     * Opens the dialer for the user to call customer service.
     */
    public static void callCustomerService(Context context) {
        callPhoneStartActivity(context, "");
    }

    public static void startWeChat(Context context) {
        // Launch intent of one fixed package. Null means it is not installed, so the toast is
        // shown without trying to start anything.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        startView(context, intent, "未安装微信");
    }

    public static void openBaiduMap(Context context, String address, String region, String lat, String lng) {
        // Builds a map app's deep link with this package as the source. Address and region are
        // URI-encoded.
        startView(context, new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/geocoder?src=" + context.getPackageName()
                + "&address=" + Uri.encode(address) + "&region=" + Uri.encode(region))), "未安装百度地图");
    }

    public static void openGaoDeMap(Context context, String address, String lat, String lng) {
        // Builds a map app's deep link searching for the URI-encoded address, with this package as
        // the source.
        startView(context, new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://poi?sourceApplication=" + context.getPackageName()
                + "&keywords=" + Uri.encode(address) + "&dev=0")), "未安装高德地图");
    }

    public static void openGaodeWebMap(Context context, String address, String fromLat, String fromLng, String toLat, String toLng) {
        // Opens a web map search for the encoded address in the browser.
        startSystemWebUrl(context, "https://uri.amap.com/search?keyword=" + Uri.encode(address));
    }
}
