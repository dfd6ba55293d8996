/*
 * Counts down on a send-code button. Each tick disables the button and shows the remaining whole
 * seconds; the finish re-enables it and restores its label and colour. With no button set through
 * setBtn, both callbacks do nothing.
 */
package com.sylatia.revenue.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.sylatia.haoxilib.R;

public class CountTimer extends CountDownTimer {
    private Context mContext;
    private TextView btn;

    public void setBtn(TextView btn) {
        this.btn = btn;
    }


    public CountTimer(Context context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mContext = context;
        Logger.d("初始化倒计时：时长 " + millisInFuture + " 间隔" + countDownInterval);
    }

    @Override
    public void onTick(long l) {
        if (btn!=null) {
            btn.setEnabled(false);
            // Integer division truncates, so 59,400 ms left shows "59 S".
            btn.setText(l / 1000 + " S");
            btn.setTextColor(mContext.getColor(R.color.text_light1));
        }
    }

    @Override
    public void onFinish() {
        if (btn!=null) {
            btn.setEnabled(true);
            btn.setText(mContext.getResources().getString(com.sylatia.revenue.R.string.btn_send_code));
            btn.setTextColor(mContext.getColor(R.color.header_color));
        }
    }
}
