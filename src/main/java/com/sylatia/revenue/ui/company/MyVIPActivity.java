/*
 * Shows the VIP packages as a horizontal strip of cards that snaps one card per swipe, and drives
 * the buy button from the card in view. initData fetches the package list and the user's current
 * level and expiry, moves the fifth package to the front, builds the cards and selects the card
 * whose level matches the current one. doSelectLevel is the single path for changing selection: it
 * scrolls to the card, refreshes the buy button and toggles two benefit rows. The buy click maps
 * the on-screen position back to the server's order before opening VIPActivity, and data is
 * refetched on every resume.
 */
package com.sylatia.revenue.ui.company;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.ReqCallBack;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.ImageUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.VIPEvent;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class MyVIPActivity extends AppBaseActivity {
    @BindView(R.id.btn_buy)
    Button btn_buy;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.scrollview_head)
    HorizontalScrollView scrollview_head;
    @BindView(R.id.mainBlock)
    LinearLayout mainBlock;
    @BindView(R.id.rl_qiye)
    RelativeLayout rl_qiye;
    @BindView(R.id.rl_shuju)
    RelativeLayout rl_shuju;

    /**
     * Index into the reordered vipSets and into the card strip; -1 until a card is chosen.
     */
    private int selectedPosition;
    private int currentVipLevel;//当前vip代表的套餐的id
    private String vipTime;//到期时间
    /**
     * 320dp in pixels, equal to one card's 305dp width plus its 15dp left margin, so page n starts
     * at n * scrollviewPageSize.
     */
    private int scrollviewPageSize;
    /**
     * Package objects from the server after the reorder in initData; null until the first
     * response, which initOperationButtons checks.
     */
    private ArrayList<Object> vipSets;

    /**
     * Snaps the strip to whole cards: the scroll offset is recorded on touch-down and compared
     * with the offset at lift-off.
     */
    View.OnTouchListener scrollView_page = new View.OnTouchListener() {
        int mOldScrollX = 0;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mOldScrollX = scrollview_head.getScrollX();
                    Logger.log("begin:" + mOldScrollX);
                    break;
                case MotionEvent.ACTION_UP:
                    int newScrollX = scrollview_head.getScrollX();
                    Logger.log("end:" + newScrollX);
                    int toScrollX = 0;
                    // Moving more than half a page advances one page. With a 960px page, a drag
                    // from 960 to 1500 moves 540 > 480, so the target is 1920; a move of 300 stays
                    // at 960.
                    if (newScrollX - mOldScrollX > scrollviewPageSize / 2) {
                        toScrollX = mOldScrollX + scrollviewPageSize;
                    } else if (newScrollX - mOldScrollX < 0 - scrollviewPageSize / 2) {
                        toScrollX = mOldScrollX - scrollviewPageSize;
                    } else {
                        toScrollX = mOldScrollX;
                    }
                    // Integer division gives the page index, so a target of 1920 with a 960px page
                    // selects index 2.
                    doSelectLevel((int) Math.ceil(toScrollX / scrollviewPageSize));
                    Logger.log("at last:" +toScrollX );
                    break;
                case MotionEvent.ACTION_MOVE:
                    Logger.log("move:" + scrollview_head.getScrollX());
                    break;
            }
            // Returning false leaves the event to the HorizontalScrollView, so normal dragging
            // keeps working and only the lift-off adds the snap.
            return false;
        }
    };

    @Override
    protected void addEvent() {
        scrollview_head.setOnTouchListener(scrollView_page);
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        HaoConnect.request("vip_trade/get_vip_level_sets", params, "get", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                vipSets = result.findAsList("results>");
                // Moves the fifth package to position 0 and shifts the first four right by one;
                // this needs at least five results and doClickBuyButton undoes the shift.
                Object aux = vipSets.get(4);
                vipSets.remove(4);
                vipSets.add(0, aux);
                // The current level and expiry come from extraInfo, not from the result list.
                currentVipLevel = result.extraInfo.getAsJsonObject().get("vipLevel").getAsInt();
                vipTime = result.extraInfo.getAsJsonObject().get("vipTime").getAsString();
                initHeadScrollView();
                //一开始默认display当前等级
                int i = 0;
                // Every package whose vip_level equals the current level is selected in turn, so
                // with duplicates the last match wins.
                for (JsonObject item : (ArrayList<JsonObject>) (ArrayList) vipSets) {
                    if (item.get("vip_level").getAsInt() == currentVipLevel) {
                        doSelectLevel(i);
                    }
                    i++;
                }
            }

            @Override
            public void onReqFailed(HaoResult result, String error) {
                showFailMsg(error);
            }
        }, AppContext.getInstance());
    }

    private void doSelectLevel(final int index) {
        selectedPosition = index;
        final int valueX = index * scrollviewPageSize;
        // Posting defers the scroll and button refresh until the message queue runs, after the
        // cards just added can be laid out.
        scrollview_head.post(new Runnable() {
            @Override
            public void run() {
                scrollview_head.smoothScrollTo(valueX, 0);
                Logger.log("current page: " + selectedPosition);
                initOperationButtons();
            }
        });
        // Position 0 hides both benefit rows, 1 to 3 show only rl_qiye and 4 shows both; any other
        // index leaves them as they were.
        switch (selectedPosition) {
            case 1:
            case 2:
            case 3:
                rl_qiye.setVisibility(View.VISIBLE);
                rl_shuju.setVisibility(View.GONE);
                break;
            case 4:
                rl_qiye.setVisibility(View.VISIBLE);
                rl_shuju.setVisibility(View.VISIBLE);
                break;
            case 0:
                rl_qiye.setVisibility(View.GONE);
                rl_shuju.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected MaterialDialog showFailMsg(String msg) {
        return super.showFailMsg(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 lets initHeadScrollView tell that no card has been chosen yet.
        selectedPosition = -1;
        scrollviewPageSize = ScreenUtil.dp2px(this, 320);
    }

    private void initHeadScrollView() {
        ll_head.removeAllViews();
        //加入每一个vip的滚动头部
        for (int i = 1; i < 6; i++) {
            RelativeLayout itemScrollContainer = (RelativeLayout) RelativeLayout.inflate(this, R.layout.item_myvip_head, null);
            itemScrollContainer.setBackground(ImageUtils.getDrawable(String.format("vip_%d", i), AppContext.getInstance()));
            ImageView header = itemScrollContainer.findViewById(R.id.img_level_icon);
            header.setImageDrawable(ImageUtils.getDrawable(String.format("vip_%d_%d", i, i), AppContext.getInstance()));
            ImageView headericon = itemScrollContainer.findViewById(R.id.img_yigou);

            if (vipSets.size() >= i) {
                JsonObject thisSet = (JsonObject) vipSets.get(i - 1);
                //set label
                String label = thisSet.get("label").getAsString();
                TextView labelView = itemScrollContainer.findViewById(R.id.tv_level_label);
                labelView.setText(label);
                //set vip
                TextView descriptionView = itemScrollContainer.findViewById(R.id.tv_level_description);
                if (thisSet.get("vip_level").getAsInt() == currentVipLevel) {
                    descriptionView.setText("到期时间：" + vipTime);
                    // Only the first matching card claims the selection, and only while nothing is
                    // selected.
                    if (selectedPosition==-1){
                        selectedPosition=i-1;
                    }
                    headericon.setVisibility(View.VISIBLE);
                } else {
                    headericon.setVisibility(View.GONE);
                    descriptionView.setText(R.string.jianyigengju);
                }
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) header.getLayoutParams();
            layoutParams.rightMargin = ScreenUtil.dp2px(this, 20);
            layoutParams.topMargin = ScreenUtil.dp2px(this, 17);
            header.setLayoutParams(layoutParams);


            // 305dp wide plus a 15dp left margin adds up to the 320dp page size used for snapping.
            LinearLayout.LayoutParams layoutParams_root = new LinearLayout.LayoutParams(ScreenUtil.dp2px(this, 305), ScreenUtil.dp2px(this, 113));
            layoutParams_root.leftMargin += ScreenUtil.dp2px(this, 15);
            itemScrollContainer.setLayoutParams(layoutParams_root);
            ll_head.addView(itemScrollContainer, layoutParams_root);
        }

        // A 28dp-wide empty view at card height goes after the last card.
        RelativeLayout last_layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams_vip = new RelativeLayout.LayoutParams(ScreenUtil.dp2px(this, 28),
                ScreenUtil.dp2px(this, 113));
        last_layout.setLayoutParams(layoutParams_vip);
        ll_head.addView(last_layout, layoutParams_vip);
        ll_head.setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void initView() {
        super.initView();
        setContentView(R.layout.activity_myvip);
        ButterKnife.bind(this);
        super.initHeader("我的VIP");
        initData();
        // The listener waits for a layout pass so btn_buy has a measured height when
        // initScrollView reads it.
        btn_buy.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            initScrollView();
        }
    };

    private void initScrollView() {
        //设置整体界面高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainBlock.getLayoutParams();
        // For example, a 1920px screen with a 144px button and a 72px status bar gives mainBlock a
        // height of 1704px.
        layoutParams.height = AppContext.screenHeight - btn_buy.getHeight() - ScreenUtil.getStatusHeight(this);
        mainBlock.setLayoutParams(layoutParams);

        // Removed after the first call so the height is set once rather than on every layout pass.
        btn_buy.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }


    @Subscribe
    public void onEventMainThread(VIPEvent e) {
    }

    @OnClick(R.id.btn_buy)
    public void doClickBuyButton() {
        Intent intent = new Intent(this, VIPActivity.class);
        // Undoes the reorder from initData: position 0 maps back to server index 4 and position p
        // to p - 1, so position 2 sends index 1.
        int vipLevel = selectedPosition;
        if (selectedPosition == 0) {
            vipLevel = 4;
        } else {
            vipLevel = selectedPosition - 1;
        }
        intent.putExtra("selectedLevel", vipLevel);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from VIPActivity refetches the level and expiry and
        // rebuilds the strip.
        initData();
    }

    @Override
    protected void initOperationButtons() {
        super.initOperationButtons();
        // Before the first response there is no package to describe, so the button keeps its
        // layout state.
        if (vipSets == null) {
            return;
        }

        // selectedPosition must be a valid index here; a snap past the last package or a -1 would
        // be out of range.
        JsonObject thisSet = (JsonObject) vipSets.get(selectedPosition);
        Logger.log("isCanBeVip: " + thisSet.get("isCanBeVip").getAsBoolean() + ", vip_level: " + thisSet.get("vip_level").getAsInt());
        if (thisSet.get("isCanBeVip").getAsBoolean()) {
            btn_buy.setEnabled(true);
            btn_buy.setBackgroundColor(Color.parseColor("#08b2f2"));
            btn_buy.setTextColor(Color.parseColor("#fcf8f8"));
            // A purchasable package at the user's own level gets the renewal label; any other
            // purchasable one gets the upgrade label.
            if (thisSet.get("vip_level").getAsInt() == currentVipLevel) {
                btn_buy.setText("续费");
            } else {
                btn_buy.setText("升级");
            }
        } else {
            btn_buy.setText("暂不支持购买此套餐");
            btn_buy.setEnabled(false);
            btn_buy.setBackgroundColor(Color.LTGRAY);
            btn_buy.setTextColor(Color.DKGRAY);
        }
    }
}
