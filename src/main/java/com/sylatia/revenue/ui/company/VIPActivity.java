/*
 * Lets the user pick a VIP level and a time period, choose a pay method, and buy. initData fetches
 * the level sets, and initLevelBlock builds a grid of level buttons with three per row. Choosing a
 * level rebuilds the period buttons in pay_2 through initPeriodBlock, and choosing a period
 * updates the price and expiry text. Both selections are indexes into vipSets and its timeSets,
 * and they are shared with doClickBuyButton. The buy response either reports success directly or
 * hands pay data to the Alipay SDK on a worker thread or to the Tencent WeChat API. Results are
 * sent through GlobalEventBus under the VIPEvent class name, and onEventMainThread turns the
 * message codes into dialogs.
 */
package com.sylatia.revenue.ui.company;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.ReqCallBack;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.VIPEvent;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.NetUtils;
import com.sylatia.revenue.utils.ScreenUtil;
import com.sylatia.revenue.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class VIPActivity extends AppBaseActivity {


    @BindView(R.id.ll_pay_level)
    LinearLayout ll_pay_level;
    @BindView(R.id.pay_1)
    RelativeLayout pay_1;
    /**
     * Period buttons are added after the first two children of this layout, which initPeriodBlock
     * keeps.
     */
    @BindView(R.id.pay_2)
    RelativeLayout pay_2;
    @BindView(R.id.alipay)
    TextView alipay;
    @BindView(R.id.tenpay)
    TextView tenpay;
    @BindView(R.id.btn_buy)
    Button btn_buy;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_vip_newtime)
    TextView tv_vip_newtime;
    @BindView(R.id.mainBlock)
    LinearLayout mainBlock;
    @BindView(R.id.buyBlock)
    LinearLayout buyBlock;

    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * These codes are sent as pay_type. JHT_TEN_PAY replaces TEN_PAY when
     * AppContext.checkContractPkg() is true, and both lead to the WeChat path.
     */
    private static final int TEN_PAY = 2;
    private static final int ALI_PAY = 1;
    private static final int JHT_TEN_PAY = 12;

    /**
     * FORBIDDEN disables the button, and both reset loops skip disabled views, so forbidden levels
     * are never restyled.
     */
    private static final int VIEW_STATUS_UNSELECTED = 0;
    private static final int VIEW_STATUS_SELECTED = 1;
    private static final int VIEW_STATUS_FORBIDDEN = -1;

    /**
     * Stays null until the level request succeeds, and doClickBuyButton uses that null to offer a
     * retry.
     */
    private ArrayList<Object> vipSets;
    private boolean mAllowExit;
    /**
     * Is -1 when no level is chosen, and that value matches no button's index.
     */
    private int selectedLevelPosition;
    /**
     * Keeps its value when the level changes, and initPeriodBlock resets it to 0 only when it is
     * out of range.
     */
    private int selectedPeriodPosition;
    private int selectedPayWay;
    private IWXAPI iwxapi;

    @Override
    protected void initData() {
        // The failure handler does nothing, so vipSets stays null until a retry from the buy
        // button succeeds.
        HaoConnect.request("vip_trade/get_vip_level_sets", new HashMap<>(), "get", new ReqCallBack<HaoResult>() {

            @Override
            public void onReqSuccess(HaoResult result) {
                vipSets = result.findAsList("results>");
                initLevelBlock();
            }

            @Override
            public void onReqFailed(HaoResult errMsg, String errString) {

            }
        }, AppContext.getInstance());
    }

    /**
     * Builds one level button tagged with its index in vipSets, which doSelectLevel reads back as
     * the new selection.
     */
    private TextView getLevelTextView(JsonObject vipLevelJsonObj, int position) {
        String label = vipLevelJsonObj.get("label").getAsString();
        TextView tv = (TextView) TextView.inflate(VIPActivity.this, R.layout.item_vip_button, null);
        tv.setText(label);

        boolean isCanBeVip = vipLevelJsonObj.get("isCanBeVip").getAsBoolean();
        tv.setTag((Integer) position);
        //如果后台返回可以获取vip
        if (isCanBeVip) {
            //如果设置的vip level 就是当前tv的level
            if (selectedLevelPosition == position) {
                // While initLevelBlock runs, ll_pay_level is empty until the finished grid is
                // added, so the reset loop inside doSelectLevel finds nothing. This call also
                // builds the period block for the preselected level.
                doSelectLevel(tv);
            }
            //否则正常显示
            else
                setTextViewStatus(tv, VIEW_STATUS_UNSELECTED);
        } else
            setTextViewStatus(tv, VIEW_STATUS_FORBIDDEN);
        // Forbidden buttons keep this listener too, but a disabled view does not respond to
        // clicks.
        tv.setOnClickListener(v -> doSelectLevel((TextView) v));
        return tv;
    }

    private void initLevelBlock() {
        // The preselected level comes from the intent extra each time the grid is rebuilt.
        selectedLevelPosition = getIntent().getIntExtra("selectedLevel", -1);
        ll_pay_level.removeAllViews();
        LinearLayout mainLinearLayout = new LinearLayout(this);
        mainLinearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams allLly = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        allLly.setMargins(0, 0, 0, 10);
        mainLinearLayout.setLayoutParams(allLly);

        LinearLayout rowLinearLayout = null;
        int size = vipSets.size();
        JsonObject obj;
        for (int i = 0; i < size; i++) {
            obj = (JsonObject) vipSets.get(i);

            TextView textView = getLevelTextView(obj, i);
            // Every third item starts a new row. For example, 7 levels give rows of 3, 3 and 1,
            // and the lone button fills its row because of weight 1 with width 0.
            if (i % 3 == 0) {
                //创建行Linearlayout
                rowLinearLayout = new LinearLayout(this);
                //为Linearlayout设置LayoutParams，并添加到总Linearlayout中
                rowLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowLly = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowLly.setMargins(10, 10, 10, 10);
                rowLinearLayout.setLayoutParams(rowLly);
                mainLinearLayout.addView(rowLinearLayout);
            }
            //为textview设置layoutparams

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(30, 30, 30, 40);
            layoutParams.weight = 1;
            // rowLinearLayout is never null here, because i = 0 always creates the first row.
            rowLinearLayout.addView(textView, layoutParams);
        }
        ll_pay_level.addView(mainLinearLayout);
    }

    private void setTextViewStatus(TextView textView, int selected) {
        // Each call creates a new rounded background, so buttons never share a drawable.
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setCornerRadius(8F);
        int backColor;
        int textColor;
        switch (selected) {
            case VIEW_STATUS_FORBIDDEN:
                backColor = Color.parseColor("#eeeeee");
                textColor = Color.parseColor("#cccccc");
                textView.setEnabled(false);
                break;

            case VIEW_STATUS_UNSELECTED:
                backColor = Color.parseColor("#f6f6f6");
                textColor = Color.parseColor("#030303");
                textView.setEnabled(true);
                break;

            case VIEW_STATUS_SELECTED:
                backColor = Color.parseColor("#1191f6");
                textColor = Color.parseColor("#fdfbfb");
                textView.setEnabled(true);
                break;

            // The default branch leaves the enabled state as it was.
            default:
                backColor = Color.parseColor("#f6f6f6");
                textColor = Color.parseColor("#030303");
                break;
        }
        myGrad.setColor(backColor);
        textView.setTextColor(textColor);

        textView.setBackground(myGrad);

    }

    /**
     * 初始化VIP时间级别布局
     */
    public void initPeriodBlock() {
        boolean isSelectFirstEnabled = false;
        // Keeps the first two children of pay_2 and removes the period buttons from any earlier
        // level. It needs at least two children to be present.
        pay_2.removeViews(2, pay_2.getChildCount() - 2);
        JsonArray timeSets = getSelectedVipSet().getAsJsonArray("timeSets");
        JsonObject obj;
        int size = timeSets.size();
        // For example, if period 3 was chosen and the new level has 2 periods, the selection falls
        // back to 0. With no periods at all, nothing is selected and the price text keeps its old
        // value.
        if (selectedPeriodPosition >= size) {
            selectedPeriodPosition = 0;
        }
        for (int i = 0; i < size; i++) {
            obj = timeSets.get(i).getAsJsonObject();

            String label = obj.get("label").getAsString();

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.dp2px(this, 100), ScreenUtil.dp2px(this, 30));
            int secondRowTopMargin = ScreenUtil.dp2px(this, 40);
            // The left offset is 20dp + (i % 3) * 110dp. Buttons are 100dp wide, which leaves a
            // 10dp gap. For example, i = 4 gives 20 + 110 = 130dp. The first row gets a 40dp top
            // margin, and each later row sits a 30dp button plus its 10dp bottom margin lower.
            layoutParams.setMargins((int) (ScreenUtil.dp2px(this, 20) + Math.ceil(i % 3) * ScreenUtil.dp2px(this, 110)), secondRowTopMargin + (i / 3) * ScreenUtil.dp2px(this, 40), 0, ScreenUtil.dp2px(this, 10));
            TextView tv = (TextView) TextView.inflate(VIPActivity.this, R.layout.item_vip_button, null);
            tv.setText(label);
            tv.setTag((Integer) i);
            tv.setOnClickListener(view -> doSelectPeriod((TextView) view));
            tv.setLayoutParams(layoutParams);

            // Only the first button whose index matches selectedPeriodPosition is selected.
            // Earlier buttons are already in pay_2, so the reset in doSelectPeriod restyles them.
            // Later buttons are set to unselected here. selectedPeriodPosition carries over from
            // the previously chosen level, unless it is out of range for this one.
            if (isSelectFirstEnabled) {
                //选中项之后的均为未选中样式
                setTextViewStatus(tv, VIEW_STATUS_UNSELECTED);
            } else {
                if (i == selectedPeriodPosition) {
                    doSelectPeriod(tv);
                    isSelectFirstEnabled = true;
                }
            }
            // Added after doSelectPeriod runs, so that reset loop cannot restyle the selected
            // button before it is attached.
            pay_2.addView(tv);
        }

    }

    private JsonObject getSelectedVipSet() {
        // Needs a valid level index: -1 makes ArrayList.get throw IndexOutOfBoundsException.
        return (JsonObject) vipSets.get(selectedLevelPosition);
    }

    private JsonObject getSelectedTimeSet() {
        return getSelectedVipSet().get("timeSets").getAsJsonArray().get(selectedPeriodPosition).getAsJsonObject();
    }

    /**
     * 设置时间级别选中点击效果
     */
    private void doSelectPeriod(TextView textView) {
        //重置所有子类为非选中样式
        for (int i = 1; i < pay_2.getChildCount(); ++i) {
            View childView = pay_2.getChildAt(i);
            if (childView.isEnabled() && childView instanceof TextView) {
                TextView tv = (TextView) childView;
                setTextViewStatus(tv, VIEW_STATUS_UNSELECTED);
            }
        }

        selectedPeriodPosition = (int) textView.getTag();
        setTextViewStatus(textView, VIEW_STATUS_SELECTED);
        // 补充价格和时间

        String price = getSelectedTimeSet().get("price").getAsString();
        String priceOriginal = getSelectedTimeSet().get("priceOriginal").getAsString();
        // For example, price "98" and priceOriginal "198" give "98   198". The spans cover indexes
        // 5 to 8, so only "198" is struck through, gray, and 40 px in size.
        SpannableString buyPrice = new SpannableString(price + "   " + priceOriginal);
        StrikethroughSpan buyPriceSpan = new StrikethroughSpan();
        buyPrice.setSpan(buyPriceSpan, price.length() + 3, buyPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        buyPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#959595")), price.length() + 3, buyPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        buyPrice.setSpan(new AbsoluteSizeSpan(40), price.length() + 3, buyPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tv_price.setText(buyPrice);
        tv_vip_newtime.setText("到期时间：" + getSelectedTimeSet().get("vipNewTime").getAsString());
    }

    /**
     * 设置Level级别选中点击时效果
     */
    private void doSelectLevel(TextView textView) {
        // 重置所有子类为非选中样式
        if (ll_pay_level.getChildCount() > 0) {
            // Child 0 is the grid built by initLevelBlock, and the loop walks each row and its
            // buttons.
            View linearLayoutView = ll_pay_level.getChildAt(0);
            if (linearLayoutView instanceof LinearLayout) {
                LinearLayout mainLinearLayout = (LinearLayout) linearLayoutView;
                int mainRowCount = mainLinearLayout.getChildCount();
                for (int index = 0; index < mainRowCount; ++index) {
                    View rowLinearLayoutView = mainLinearLayout.getChildAt(index);
                    if (rowLinearLayoutView instanceof LinearLayout) {
                        LinearLayout rowLinearLayout = (LinearLayout) rowLinearLayoutView;
                        int rowCount = rowLinearLayout.getChildCount();
                        for (int i = 0; i < rowCount; ++i) {
                            View childView = rowLinearLayout.getChildAt(i);

                            if (childView instanceof TextView) {
                                TextView tView = (TextView) childView;
                                //只重置只允许点击的样式
                                if (tView.isEnabled())
                                    setTextViewStatus(tView, VIEW_STATUS_UNSELECTED);
                            }
                        }
                    }
                }
            }
        }

        selectedLevelPosition = (int) textView.getTag();
        //设置选中选中样式
        setTextViewStatus(textView, VIEW_STATUS_SELECTED);

        // Rebuilds the period buttons for the new level and reselects the period by its index.
        initPeriodBlock();
    }

    /**
     * 初始化支付方式选择布局，并根据当前选择支付
     */
    private void initPayWayBlock() {
        Drawable zhifu = getResources().getDrawable(R.drawable.zhifub);
        // setCompoundDrawables draws with the bounds as they are set, so every icon needs explicit
        // bounds.
        zhifu.setBounds(0, 0, zhifu.getMinimumWidth(), zhifu.getMinimumHeight());
        Drawable tenpayIcon = getResources().getDrawable(R.drawable.tenpay);
        tenpayIcon.setBounds(0, 0, tenpayIcon.getMinimumWidth(), tenpayIcon.getMinimumHeight());
        Drawable sel = getResources().getDrawable(R.drawable.gou);
        sel.setBounds(0, 0, sel.getMinimumWidth(), sel.getMinimumHeight());
        Drawable notsel = getResources().getDrawable(R.drawable.kongxiny);
        notsel.setBounds(0, 0, notsel.getMinimumWidth(), notsel.getMinimumHeight());
        // Any value other than ALI_PAY shows the check mark on the WeChat row.
        switch (selectedPayWay) {

            case ALI_PAY:
                alipay.setCompoundDrawables(zhifu, null, sel, null);
                tenpay.setCompoundDrawables(tenpayIcon, null, notsel, null);
                break;
            case TEN_PAY:
            case JHT_TEN_PAY:
            default:
                alipay.setCompoundDrawables(zhifu, null, notsel, null);
                tenpay.setCompoundDrawables(tenpayIcon, null, sel, null);
                break;
        }
    }

    @Override
    protected MaterialDialog showFailMsg(String msg) {
        return super.showFailMsg(msg);
    }

    @OnClick(R.id.ll_pay_tenpay)
    public void selectTenPay() {
        selectedPayWay = TEN_PAY;
        // Both codes use the WeChat path in the buy callback, so only the pay_type sent to the
        // server differs.
        if (AppContext.checkContractPkg()) {
            selectedPayWay = JHT_TEN_PAY;
        }
        initPayWayBlock();
    }


    @OnClick(R.id.tv_vip_agree)
    public void goMembership(){
        HaoUiUtil.goMembershipAgreements(this);
    }


    @OnClick(R.id.ll_pay_alipay)
    public void selectAliPay() {
        selectedPayWay = ALI_PAY;
        initPayWayBlock();
    }

    @Override
    public void onBackPressed() {
        onClickBack();
    }

    @Override
    public void onClickBack() {
        // Without VIP privilege, back opens a confirm dialog instead of finishing, and confirming
        // logs the user out.
        if (mAllowExit)
            finish();
        else
            UIHelper.showConfirm(this, "确认退出", "确定要重新登录吗？", "点错了", "重新登录", () -> AppContext.getInstance().logout(VIPActivity.this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // iwxapi must exist before doWxPay runs, and it is registered with the same app id.
        iwxapi = WXAPIFactory.createWXAPI(this, AppContext.getWxAppID(), true); //初始化微信api
        iwxapi.registerApp(AppContext.getWxAppID());

        selectedPayWay = ALI_PAY;
    }

    @Override
    protected void initView() {
        super.initView();

        setContentView(R.layout.activity_vip);
        ButterKnife.bind(this);
        super.initHeader(R.string.title_select_suite, R.string.title_logout, mbackListener);
        // Stores the privilege in mAllowExit and tests it: privileged users get the back icon, and
        // others get the right-hand logout button.
        if ((mAllowExit = AppContext.getInstance().hasVipPrivilege())) {
            ivbtn_left.setVisibility(View.VISIBLE);
            btn_right.setVisibility(View.INVISIBLE);

        } else {
            ivbtn_left.setVisibility(View.INVISIBLE);
            btn_right.setVisibility(View.VISIBLE);
        }

        buyBlock.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * The field initializer runs when the activity is constructed, so the listener exists before
     * initView registers it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener = () -> initScrollView();

    private void initScrollView() {
        int statusBarHeight = ScreenUtil.getStatusHeight(VIPActivity.this);
        int buyBlockHeight = btn_buy.getHeight();

        // The height is the screen minus the buy button and the status bar. For example, 1920 -
        // 144 - 72 gives 1704 px for mainBlock.
        int scrollViewHeight = AppContext.screenHeight - buyBlockHeight - statusBarHeight;


        // This cast requires mainBlock's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mainBlock.getLayoutParams();
        lp.height = scrollViewHeight;
        mainBlock.setLayoutParams(lp);


        // Removing the listener makes it run once, because setLayoutParams triggers another layout
        // pass that would call it again.
        buyBlock.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }


    @Override
    protected void addEvent() {

    }



    View.OnClickListener cancelClickListener = v -> finish();
    /**
     * Does nothing, so the dialog only closes and the user stays on this screen.
     */
    UIHelper.onSureClickListener keepClickListener = () -> {
    };
    UIHelper.onSureClickListener sureClickListener = new UIHelper.onSureClickListener() {
        @Override
        public void onSureClick() {
            // After a successful payment, privileged users return to the previous screen, and
            // others are sent to MainActivity.
            if (mAllowExit)
                finish();
            else
                UIHelper.startActivity(getCurrentActivity(), MainActivity.class);
        }
    };
    private View.OnClickListener mbackListener = v -> onClickBack();


    @OnClick(R.id.btn_buy)
    public void doClickBuyButton() {
        // A null vipSets means the level request has not succeeded yet, so the else branch offers
        // a retry.
        if (vipSets != null) {
            if (selectedLevelPosition < 0) {
                ToastUtils.toast("请先选择会员级别");
                return;
            }
            // Copied into a final local so the callback branches on the same code that was sent as
            // pay_type.
            final int payWay = selectedPayWay;
            Map<String, Object> params = new HashMap<>();
            int levelId = getSelectedVipSet().get("vip_level").getAsInt();
            // Requires a valid period index in the selected level's timeSets.
            int setId = getSelectedTimeSet().get("vip_set").getAsInt();

            params.put("vip_level", levelId);
            params.put("vip_set", setId);
            params.put("pay_type", payWay);
            HaoConnect.request("vip_trade/buy", params, "post", new ReqCallBack<HaoResult>() {

                @Override
                public void onReqSuccess(HaoResult result) {
                    JsonObject obj = result.results.getAsJsonObject();
                    int tradeStatus = obj.get("tradeStatus").getAsInt();

                    // A tradeStatus of 31 skips both SDKs and posts the 9000 message, which shows
                    // the success dialog.
                    if (tradeStatus == 31) {
                        Message msg = new Message();
                        msg.what = 9000;
                        GlobalEventBus.sendMessage(msg, VIPEvent.class.getName());
                    } else {

                        // Without payInfoLocal there is nothing to pass to an SDK, so the response
                        // is logged and the purchase stops.
                        JsonElement reqStrObj = obj.get("payInfoLocal");
                        if (reqStrObj == null) {
                            Logger.e("支付失败，结果如下：" + obj.toString());
                            ToastUtils.toast("支付失败，" + getString(R.string.CONTACT_ADMIN));
                            return;
                        }
                        // The pay way is the one captured when the request was sent.
                        switch (payWay) {
                            case ALI_PAY: {
                                    // Alipay takes the pay info as a string, while WeChat takes it
                                    // as an object of request fields.
                                    String req = reqStrObj.getAsString();
                                    doAliPay(req);
                            }
                            break;
                            case TEN_PAY:
                            case JHT_TEN_PAY: {
                                JsonObject wxReq = reqStrObj.getAsJsonObject();
                                doWxPay(wxReq);
                            }
                            break;
                        }

                    }

                }

                @Override
                public void onReqFailed(HaoResult errMsg, String errString) {
                    // Shows the server's error text, and its button only closes the dialog.
                    UIHelper.showAlert(VIPActivity.this, "确定", errString, keepClickListener);
                }

            }, AppContext.getInstance());
        } else {
            // The retry button calls initData again to reload the level sets.
            UIHelper.showAlert(this, getString(com.sylatia.haoxilib.R.string.btn_ok), "网络错误，请重试", () -> initData());
        }
    }

    private void doWxPay(JsonObject o) {
        PayReq req = new PayReq();
        // Each key must be present in the object, because get returns null for a missing key and
        // getAsString then throws.
        req.appId = o.get("appid").getAsString();
        req.partnerId = o.get("partnerid").getAsString();
        req.prepayId = o.get("prepayid").getAsString();
        req.nonceStr = o.get("noncestr").getAsString();
        req.timeStamp = o.get("timestamp").getAsString();
        req.packageValue = o.get("package").getAsString();
        req.sign = o.get("sign").getAsString();
        // A false return means the request was not handed to WeChat, so the user is told to retry.
        if (!iwxapi.sendReq(req)) {
            ToastUtils.toast("微信支付异常，请稍后重试或联系客服！");
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, never the UI thread.
     * Its result is posted back on the UI thread, where the dialogs are shown.
     * Status "9000" maps to 9000, "4000" to 9001, "6001" to 9002 and "6002" to 9999. Any other
     * status leaves what at 0, which the handler treats as its default case.
     */
    private void doAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VIPActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                switch (result.get("resultStatus")) {
                    case "9000":
                        msg.what = 9000;
                        break;
                    case "4000":
                        msg.what = 9001;
                        break;
                    case "6001":
                        msg.what = 9002;
                        break;
                    case "6002":
                        msg.what = 9999;
                        break;
                    default:
                        break;
                }
                // The message is posted on the UI thread because the event handler shows dialogs.
                runOnUiThread(() -> GlobalEventBus.sendMessage(msg, VIPEvent.class.getName()));
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity is checked on every resume, and the alert's button closes this screen.
        if (!NetUtils.isConnected(this)) {
            UIHelper.showAlert(this, getResources().getString(com.sylatia.haoxilib.R.string.btn_ok), getResources().getString(com.sylatia.haoxilib.R.string.network_error), () -> finish());
        }
    }

    @Subscribe
    public void onEventMainThread(VIPEvent event) {
        // Code 9999, the zero left by unknown Alipay statuses, and any other code fall to the
        // default case, which shows the same dialog as 9001.
        switch (event.getMessage().what) {

            case 9000: {
                UIHelper.showAlert(activity, "确定", "恭喜，已支付并成功续期，谢谢您的支持。", sureClickListener);
            }
            break;

            case 9001: {
                UIHelper.showConfirm(activity, "支付异常", "网络出错，扣款失败，可重新购买或稍后再试", "稍后购买", cancelClickListener, "重新付款", keepClickListener);
            }
            break;

            case 9002: {
                // "Give up" finishes the activity, and "continue" only closes the dialog so the
                // user can buy again.
                UIHelper.showConfirm(this, "支付被取消", "确定放弃优惠么？", "放弃购买", cancelClickListener, "继续支付", keepClickListener);
            }
            break;

            default: {
                UIHelper.showConfirm(activity, "支付异常", "网络出错，扣款失败，可重新购买或稍后再试", "稍后购买", cancelClickListener, "重新付款", keepClickListener);
            }

            break;

        }
    }

    private void getRowLinearLayout() {
    }
}
