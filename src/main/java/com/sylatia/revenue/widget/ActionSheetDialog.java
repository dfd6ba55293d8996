/*
 * Builds bottom sheets of text rows in code. Each public method makes a Sheet, adds rows in
 * display order and calls done(), which appends a 取消 row and places the dialog full width at the
 * bottom of the window. Tapping a row dismisses the dialog first and then passes the tapped view
 * to that row's listener, so one listener can tell rows apart by view id. create and createMap
 * return the dialog unshown; showSheet shows it at once.
 */
package com.sylatia.revenue.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.utils.ScreenUtil;

/**
 * A sheet of choices at the bottom of the screen; a choice closes the sheet and reaches the
 * listener as the view whose id names it (R.id.layout_camera, layout_lib, layout_pdf).
 */
public class ActionSheetDialog {

    /**
     * Camera and album, and 选择PDF文件 with showPdf; with an existing file and a view listener, also "查看".
     */
    public static Dialog create(Activity activity, String filePath, View.OnClickListener listener, View.OnClickListener viewListener) {
        // Without showPdf the PDF row is left out.
        return create(activity, filePath, listener, viewListener, false);
    }

    public static Dialog create(Activity activity, String filePath, View.OnClickListener listener, View.OnClickListener viewListener, boolean showPdf) {
        Sheet sheet = new Sheet(activity);
        if (viewListener != null && !TextUtils.isEmpty(filePath)) {
            sheet.add(View.NO_ID, "查看", viewListener);
        }
        sheet.add(R.id.layout_camera, "拍照", listener);
        sheet.add(R.id.layout_lib, "从相册选择", listener);
        if (showPdf) {
            sheet.add(R.id.layout_pdf, "选择PDF文件", listener);
        }
        // Rows come out as 查看 when present, then 拍照, 从相册选择, the PDF row when asked for, and
        // finally 取消.
        return sheet.done();
    }

    /**
     * Gaode answers as R.id.layout_camera and Baidu as R.id.layout_lib, each only when installed.
     */
    public static Dialog createMap(Activity activity, boolean baidu, boolean gaode, View.OnClickListener listener) {
        Sheet sheet = new Sheet(activity);
        if (gaode) sheet.add(R.id.layout_camera, "高德地图", listener);
        if (baidu) sheet.add(R.id.layout_lib, "百度地图", listener);
        // With neither map app the sheet holds only 取消.
        return sheet.done();
    }

    public static void showSheet(Activity activity, String first, String second, View.OnClickListener firstListener, View.OnClickListener secondListener) {
        Sheet sheet = new Sheet(activity);
        // Both rows have no id, so they are told apart only by their separate listeners.
        sheet.add(View.NO_ID, first, firstListener);
        sheet.add(View.NO_ID, second, secondListener);
        sheet.done().show();
    }

    private static class Sheet {
        private final Dialog dialog;
        private final LinearLayout items;

        Sheet(Activity activity) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            items = new LinearLayout(activity);
            items.setOrientation(LinearLayout.VERTICAL);
            items.setBackgroundColor(Color.WHITE);
        }

        void add(int id, String text, View.OnClickListener listener) {
            TextView item = new TextView(dialog.getContext());
            item.setId(id);
            item.setText(text);
            item.setTextSize(16);
            item.setTextColor(Color.BLACK);
            item.setGravity(Gravity.CENTER);
            int pad = ScreenUtil.dp2px(dialog.getContext(), 14);
            item.setPadding(pad, pad, pad, pad);
            // Dismissal runs before the listener; a null listener, as on 取消, only closes the
            // sheet.
            item.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) listener.onClick(v);
            });
            items.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        Dialog done() {
            // done() has to come after every add: rows added later would appear below 取消.
            add(View.NO_ID, "取消", null);
            dialog.setContentView(items);
            Window window = dialog.getWindow();
            // The window is adjusted after setContentView, so the sheet fills the screen width at
            // the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
