/*
 * A Dialog subclass that lays out a centred message and a 我知道了 button in code; the button closes
 * the dialog, and setType picks the message text.
 */
package com.sylatia.revenue.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.revenue.utils.ScreenUtil;

/**
 * Tells that a contract (type 1) or payable (type 0) is now fully settled; its button closes it.
 */
public class MaterialDialog3 extends Dialog {
    private final TextView message;

    public MaterialDialog3(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        // 20 dp of padding, converted to pixels for the current density.
        int pad = ScreenUtil.dp2px(context, 20);
        root.setPadding(pad, pad, pad, pad);
        message = new TextView(context);
        message.setTextSize(16);
        message.setTextColor(Color.BLACK);
        message.setGravity(Gravity.CENTER);
        Button ok = new Button(context);
        ok.setText("我知道了");
        ok.setOnClickListener(v -> dismiss());
        root.addView(message);
        root.addView(ok);
        setContentView(root);
        // The contract message is shown until setType is called with another value.
        setType(1);
    }

    public void setType(int type) {
        // Only 1 selects the contract text; 0 and every other value give the payable text.
        message.setText(type == 1 ? "恭喜，该合同款项已全部收齐，合同已完结" : "该应付单款项已全部付清，应付单已完结");
    }
}
