/*
 * Shows a centered popup that outside touches cannot close, with sync text and a progress bar read
 * from SyncStatusController, and dims the activity window while it is open. popupSyncWindow is
 * meant for repeated calls: it closes the popup when sync has finished, updates an open popup's
 * text and progress in place, or else builds a new one. While the popup is shown, a tips image
 * fades repeatedly and cycles through four pictures. State lives in one lazily created shared
 * instance.
 */
package com.sylatia.revenue.widget.popup;

import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.entity.common.PopSyncEntity;
import com.zyyoona7.lib.EasyPopup;

public class SyncPopWindow {

    /**
     * Created lazily on first getInstance call, with no locking.
     */
    private static SyncPopWindow instance;
    private EasyPopup easyPopup;
    private AppCompatActivity activity;
    /**
     * True from showPopWindow until dismissPop; setTipsImage starts the animation only while it is
     * set.
     */
    private boolean isShowing = false;

    private TextView tvPopSyncInfo;
    private NumberProgressBar npbPopSync;
    private ImageView ivTips;
    private LinearLayout llImgTips;


    private final int MAX_TIPS_IMG_SIZE = 4;
    /**
     * Index of the next tip image; wraps from 3 back to 0.
     */
    private int imgIndex = 0;
    private int[] ImgTipsSet = new int[]{R.mipmap.img_sync_contract, R.mipmap.img_sync_download,
            R.mipmap.img_sync_user, R.mipmap.img_sync_plan};


    public SyncPopWindow() {
    }

    public static SyncPopWindow getInstance(){
        if(instance == null){
            instance = new SyncPopWindow();
        }
        return instance;
    }

    public void dismissPop(){
        if(easyPopup != null) {
            easyPopup.dismiss();
            // Nulled so the next popupSyncWindow builds a fresh popup; dismissing also fires the
            // listener that restores window alpha to 1.0.
            this.easyPopup = null;
            isShowing = false;
        }
    }

    public void popupSyncWindow(AppCompatActivity activity){
        this.activity = activity;
        // A finished sync closes any open popup and shows nothing.
        if(SyncStatusController.isSyncFinished()){
            dismissPop();
            return;
        }
        // Status always comes from the shared instance; null means sync has finished.
        PopSyncEntity popEntity = SyncPopWindow.getInstance().getPopWindow();
        if(popEntity == null ){
            if(easyPopup != null) {
                dismissPop();
            }
            return;
        }
        // An open popup is updated through the views cached when it was built, instead of opening
        // a second popup.
        if(easyPopup != null) {
            //不要重复弹窗
            tvPopSyncInfo.setText(popEntity.getSyncInfo());
            npbPopSync.setProgress(SyncStatusController.getSyncProgress());
            return;
        }
        showPopWindow(activity,popEntity);
    }

    public void testPop(AppCompatActivity activity,int i) {
        showPopWindow(activity,SyncPopWindow.getInstance().getPopWindow());
    }

    private void showPopWindow(AppCompatActivity activity,PopSyncEntity popEntity) {
        if(activity == null || popEntity == null){
            return;
        }
        easyPopup = new EasyPopup(activity)
                .setContentView(R.layout.popup_first_sync_data)
                .setFocusAndOutsideEnable(false)
                .createPopup();
        // Hardware acceleration is turned on for the activity window before the popup shows.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED , WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Listeners are registered before showAtLocation so that the attach callback dims the
        // window.
        setPopAlpha(activity);
        easyPopup.showAtLocation(activity.getWindow().getDecorView(),Gravity.CENTER,
                0,0);
        isShowing = true;

        // View references are taken from the shown popup's content and reused by later in-place
        // updates.
        tvPopSyncInfo = easyPopup.getView(R.id.tv_sync_info);
        npbPopSync = easyPopup.getView(R.id.npb_sync_data);
        ivTips = easyPopup.getView(R.id.iv_tips);
        llImgTips = easyPopup.getView(R.id.ll_img_tips);

        tvPopSyncInfo.setText(popEntity.getSyncInfo());
        npbPopSync.setProgress(SyncStatusController.getSyncProgress());

        //开始轮播提示图片
        setTipsImage();

    }

    private void setTipsImage() {
        if(isShowing) {
            if(ivTips != null) {
                setAnimation();
            }
        }
    }

    private void setAnimation() {
        final AnimationSet animationSet = new AnimationSet(true);
        Animation alphaAnimation = new AlphaAnimation(0.8f,1f);
        alphaAnimation.setDuration(1000);
        animationSet.addAnimation(alphaAnimation);
        // -1 is Animation.INFINITE; the end listener below also restarts the set, and each end
        // advances the tip image.
        animationSet.setRepeatCount(-1);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarts the 0.8-to-1.0 alpha fade of 1000 ms and then swaps in the next image.
                ivTips.startAnimation(animationSet);
                setTipsImg();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivTips.startAnimation(animationSet);
    }

    private void setTipsImg() {
        // Shows the image at imgIndex, then advances it: indices 0,1,2,3 show contract, download,
        // user and plan, and after index 3 the index resets to 0.
        ivTips.setImageResource(ImgTipsSet[imgIndex]);
        if(imgIndex>= 3) {
            imgIndex = 0;
        }else{
            imgIndex++;
        }
    }

    private void setPopAlpha(AppCompatActivity activity) {
        if(easyPopup == null) return ;

        // The same attributes object is captured by both listeners: attaching sets window alpha
        // 0.6, making the activity translucent behind the popup, and dismissing restores 1.0.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        easyPopup.setOnAttachedWindowListener(new EasyPopup.OnAttachedWindowListener() {
            @Override
            public void onAttachedWindow(int width, int height, EasyPopup widget) {
                lp.alpha = 0.6f;
                activity.getWindow().setAttributes(lp);
            }
        });
        easyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    private PopSyncEntity getPopWindow() {
        boolean finished = SyncStatusController.isSyncFinished();
        // Returns null once sync has finished, which callers treat as close.
        if(finished ) {
            return null;
        }
        PopSyncEntity popSyncEntity = new PopSyncEntity();
        // Status text followed by finished and total task counts; for example, counts 3 and 10 end
        // the string with "3/10) ".
        String syncInfo = String.format("%s \uff08%d/%d) ", SyncStatusController.getSyncString(),SyncStatusController.getFinishedTaskCount(),SyncStatusController.getTaskCount());
        popSyncEntity.setSyncInfo(finished ? "\u540c\u6b65\u5b8c\u6210" : syncInfo);
        return popSyncEntity;
    }
}
