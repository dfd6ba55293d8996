/*
 * Builds a share popup that opens at the bottom of the screen with a grid of five targets, and
 * sends the chosen target a web link or opens or copies that link. The constructor fills mDatas
 * and inflates the view and popup once. show then installs the grid click handler, shows the popup
 * over the activity's decor view and dims the window, and dismissing the popup restores the
 * window. Title, content, link, thumbnail and callback come from setters, or fall back to defaults
 * that the getters create on first use and keep.
 */
package com.sylatia.revenue.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.sylatia.HaoConnect.HaoConfig;
import com.sylatia.haoxilib.ui.MPopView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.JYSShareListener;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.ShareAdapter;
import com.sylatia.revenue.entity.GridImage;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareView {

    public static final String APP_ID_DINGDING = "YOUR_DINGTALK_APP_ID";
    private MPopView mPopView;
    private Button btn_cancel;
    private GridView mGridView;
    private LayoutInflater mInflater;
    private List<GridImage> mDatas = new ArrayList<>();
    private Activity mActivity;
    private View sharView;
    private String title;
    private String content;
    private String targetUrl;
    private Bitmap targetBitmap;
    private UMShareListener umShareListener;

    public ShareView(Activity mActivity) {
        this.mActivity = mActivity;
        this.mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initData();
        initView();
    }

    /**
     * Falls back to a JYSShareListener, created once and kept, when no listener was set.
     */
    public UMShareListener getUmShareListener() {
        if (umShareListener == null) {
            umShareListener = new JYSShareListener();
        }
        return umShareListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * An empty title is replaced by the app name plus a fixed slogan, and that default is stored,
     * so later reads return it until setTitle changes it.
     */
    public String getTitle() {
        if (StringUtils.isEmpty(title)) {
            title = AppContext.getAppName() + " - 解决中小企业收款难题";
        }
        return title;
    }

    public String getContent() {
        if (StringUtils.isEmpty(content)) {
            content = "1. 定时代发付（催）款短信\n2. 收款到帐微信自动提醒\n3. 定时提醒逾期、应收回款";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The default link is built from the share host in HaoConfig over plain http and is cached
     * like the other defaults.
     */
    public String getTargetUrl() {
        if (StringUtils.isEmpty(targetUrl)) {
            targetUrl = "http://" + HaoConfig.getShareAipHost() + "/load/index.html";
        }
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * The bundled share icon is decoded once and reused for every later share.
     */
    public Bitmap getTargetBitmap() {
        if (targetBitmap == null) {
            targetBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.shareicon);
        }
        return targetBitmap;
    }

    public void setUmShareListener(UMShareListener umShareListener) {
        this.umShareListener = umShareListener;
    }

    //初始化所有的选择项，发送到微信所有的好友，所有的朋友圈，qq、浏览器打开等
    private void initData() {
        // The order here is the grid order, since show looks entries up by click position. Each
        // entry's SHARE_MEDIA value picks the action, with LINKEDIN standing for copying the link
        // and MORE for opening it in a browser.
        mDatas.clear();
        mDatas.add(new GridImage("微信好友", R.mipmap.weixin, SHARE_MEDIA.WEIXIN));
        mDatas.add(new GridImage("朋友圈", R.mipmap.pengyou, SHARE_MEDIA.WEIXIN_CIRCLE));
        mDatas.add(new GridImage("QQ好友", R.mipmap.qq, SHARE_MEDIA.QQ));
        mDatas.add(new GridImage("复制链接", R.mipmap.chaining, SHARE_MEDIA.LINKEDIN));
        mDatas.add(new GridImage("浏览器打开", R.mipmap.browser, SHARE_MEDIA.MORE));
    }

    //初始化界面
    private void initView() {
        // The view is inflated only when absent. The cancel lambda below reads mPopView only when
        // clicked, so it sees the popup created after it.
        if (sharView == null) {
            sharView = mInflater.inflate(R.layout.layout_share_view, null);
            mGridView = (GridView) sharView.findViewById(R.id.mGridView);
            btn_cancel = (Button) sharView.findViewById(R.id.btn_cancel);
        }
        //取消按钮点击事件
        btn_cancel.setOnClickListener(v -> mPopView.dismiss());
        //设置数据
        mGridView.setAdapter(new ShareAdapter(mActivity, mDatas));
        //设置 popupWindow
        mPopView = new MPopView(sharView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopView.setAnimationStyle(R.style.anim_popup_info);
        // Any dismissal, whether from the cancel button, a grid click or dismiss(), undoes the
        // dimming that show applies.
        mPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIHelper.removeWindowAlpha(mActivity);
            }
        });
    }

    public void show() {
        // The handler is set again on each show; it dismisses the popup first, then acts on the
        // tapped entry.
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            mPopView.dismiss();
            GridImage gridInfo = mDatas.get(position);
            SHARE_MEDIA share_media = gridInfo.getShare_media();
            switch (share_media) {
                case DINGTALK:
                    break;
                case MORE:
                    UIHelper.startSystemWebUrl(mActivity, getTargetUrl());
                    break;
                case LINKEDIN:
                    UIHelper.copyToClipBoard(mActivity, getTargetUrl());
                    break;
                default:
                    // Every other target gets a UMWeb link card built from the link, title,
                    // description and thumbnail getters, each falling back to its default, and the
                    // result goes to getUmShareListener.
                    UMImage thumb = new UMImage(mActivity, getTargetBitmap());
                    UMWeb web = new UMWeb(getTargetUrl());
                    web.setTitle(getTitle());
                    web.setThumb(thumb);
                    web.setDescription(getContent());
                    new ShareAction(mActivity).setPlatform(share_media).withMedia(web)
                            .setCallback(getUmShareListener()).share();
            }
        });
        // Anchored to the bottom of the decor view, at the full width and content height set in
        // initView.
        mPopView.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        UIHelper.setWindowAlpha(mActivity);
    }

    public void dismiss() {
        mPopView.dismiss();
    }

}
