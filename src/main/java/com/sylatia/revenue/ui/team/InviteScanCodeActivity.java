/*
 * Displays an invitation QR code for the link passed in the intent under "DATA_TEXT", together
 * with the login user's company name. The user can save or share a snapshot of the code panel.
 * Both actions draw the panel into a bitmap on the main thread and write it as a JPEG on a worker
 * thread. The worker reports back through the field handler with a message whose what code selects
 * the outcome. The file name is derived from the link's MD5, so saving and sharing the same link
 * reuse one file path.
 */
package com.sylatia.revenue.ui.team;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.JYSShareListener;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.ScreenUtil;
import com.sylatia.revenue.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class InviteScanCodeActivity extends AppBaseActivity {

    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.iv_code)
    ImageView iv_code;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.ll_code)
    LinearLayout ll_code;

    String targetUrl;
    Bitmap bitmap;

    // what: 1 = saved to gallery, 2 = share the image, -1 = error text in obj
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgress();
            if (msg.what == 1) {
                String url = msg.obj.toString();
                ToastUtils.toast("二维码已保存到相册，请查看");
            } else if (msg.what == -1) {
                ToastUtils.toast(msg.obj.toString());
            } else if (msg.what == 2) {
                String url = msg.obj.toString();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The file path from the worker becomes a file Uri attached as the stream of a
                // generic image send.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(url)));
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser lets the user pick any app that accepts an image send.
                startActivity(Intent.createChooser(shareIntent, "邀请员工加入"));
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_invite_scan_code);
        ButterKnife.bind(this);
        initHeader(R.string.title_invite_team, R.string.btn_apply_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startActivity(activity, TeamManageActivity.class);
            }
        });

        // initData builds the QR code from this value; when it is empty, no code is drawn and the
        // image view stays as laid out.
        targetUrl = getIntent().getStringExtra("DATA_TEXT");
    }

    @Override
    protected void initData() {
        String companyName = AppContext.getInstance().getLoginUser().getCompanyName();
        tv_company.setText(companyName);
        tv_name.setText("扫一扫上面的二维码加入\n【" + companyName + "】");
        if (StringUtils.isNotEmpty(targetUrl)) {
            // Encodes the link as a square bitmap 250 dp on each side converted to pixels, for
            // example 750 px at a density of 3.0.
            bitmap = EncodingUtils.createQRCode(targetUrl, ScreenUtil.dp2px(activity, 250), ScreenUtil.dp2px(activity, 250), null);
            // A failed encode yields null here, and the image view then keeps whatever it already
            // showed.
            if (bitmap != null) {
                iv_code.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    protected void addEvent() {

    }

    @OnClick({R.id.btn_save})
    public void doSaveImage(Button button) {

        showProgress();
        // A local handler for the current thread; posting defers the drawing until after this
        // click handler returns.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Drawing the view happens on the main thread, and only the finished bitmap is
                // handed to the worker thread.
                Bitmap viewBitMap = loadBitmapFromView(ll_code);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Message message = new Message();
                        String url = "";
                        try {
                            // The path is the cache folder plus the MD5 of the link plus ".jpg".
                            // The same link always maps to the same file, which each save
                            // rewrites.
                            url = Config.getEditPhotoCacheFolder() + HaoUtility.encodeMD5String(targetUrl) + ".jpg";
                            if (viewBitMap != null) {
                                File file = new File(url);
                                writeBitmapToFile(viewBitMap, file);
                                // Tells the media store about the file so it shows up in the
                                // gallery. Only the save path does this, not the share path.
                                UIHelper.notifyGallery(activity, file);
                                message.what = 1;
                                message.obj = url;
                            } else {
                                message.what = -1;
                                message.obj = "保存失败，请重新尝试";
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                            message.what = -1;
                            message.obj = ignored.getMessage();
                        } finally {
                            // Sent through the activity's field handler, not the local one,
                            // because only the field's handleMessage interprets the result codes.
                            // The finally block makes sure a message, and so a progress dismissal,
                            // follows every path.
                            InviteScanCodeActivity.this.handler.sendMessage(message);
                        }
                    }
                }.start();
            }
        });
    }

    private Bitmap loadBitmapFromView(View view) {
        // The bitmap takes the view's current laid-out size, so the view must already have been
        // measured; createBitmap rejects a zero width or height.
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Renders the panel and all its child views onto the canvas, so the snapshot matches what
        // is on screen.
        view.draw(canvas);
        return bmp;
    }

    private void writeBitmapToFile(Bitmap bmp, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 100 is the maximum JPEG setting. JPEG has no alpha channel, so transparent
            // pixels in the ARGB snapshot are flattened.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            // The stream is closed even when compress or flush throws, and the exception still
            // propagates to the worker's catch.
            out.close();
        }
    }

    private Bitmap createWatermarkBitmap(Bitmap src, String watermarkText) {
        int w = src.getWidth();
        int h = src.getHeight();

        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newb);
        Paint paint = new Paint();
        paint.setColor(getColor(com.sylatia.haoxilib.R.color.header_color));
        paint.setTextSize(12);
        paint.setAntiAlias(true);
        canvas.drawBitmap(src, 0, 0, paint);
        canvas.drawText(watermarkText, w / 2, h / 2, paint);
        canvas.save();
        canvas.restore();
        return newb;
    }

    @OnClick({R.id.btn_share})
    public void doShareImage() {

        showProgress();
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap viewBitMap = loadBitmapFromView(ll_code);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Message message = new Message();
                        String url = "";
                        try {
                            // This is the same path as in save, so a share overwrites the file a
                            // previous save wrote for this link.
                            url = Config.getEditPhotoCacheFolder() + HaoUtility.encodeMD5String(targetUrl) + ".jpg";
                            if (viewBitMap != null) {
                                writeBitmapToFile(viewBitMap, new File(url));
                                // A what of 2 makes the handler launch the share chooser instead
                                // of showing the saved toast.
                                message.what = 2;
                                message.obj = url;
                            } else {
                                message.what = -1;
                                message.obj = "保存失败，请重新尝试";
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                            message.what = -1;
                            message.obj = ignored.getMessage();
                        } finally {
                            InviteScanCodeActivity.this.handler.sendMessage(message);
                        }
                    }
                }.start();
            }
        });
    }

    private final UMShareListener umShareListener = new JYSShareListener();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share API, which needs them to finish its own
        // share flows.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
