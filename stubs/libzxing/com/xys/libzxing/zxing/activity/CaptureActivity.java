// Stand-in for libzxing's CaptureActivity (scanning needs a camera): says scanning is unavailable and returns no scan result.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("无法使用相机扫码");
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
