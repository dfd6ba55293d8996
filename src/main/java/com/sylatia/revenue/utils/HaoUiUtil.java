/*
 * Static helpers that open the app's screens, either by building an Intent with an action string
 * and id extras or by handing a class and Bundle to UIHelper. Some entries are gated: VIP checks,
 * company certification (AppContext.isAuth) or login state decide whether the screen opens or a
 * confirm dialog, toast or upgrade prompt is shown instead. Shared state is kept in the AppContext
 * singleton and in Storage, where the device phone number and the "ACTION_TARGET" value are saved
 * for later reads. Further helpers show the agreements prompt, the logout alert and a local
 * notification.
 */
package com.sylatia.revenue.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.service.LocalPushService;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.GuideActivity;
import com.sylatia.revenue.ui.album.HuAlbumActivity;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.SuggestActivity;
import com.sylatia.revenue.ui.company.CompanyActivity;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;
import com.sylatia.revenue.ui.company.VIPActivity;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.ui.contracts.EditInvoiceActivity;
import com.sylatia.revenue.ui.contracts.EditToReceivedFeeActivity;
import com.sylatia.revenue.ui.contracts.InvoicesListActivity;
import com.sylatia.revenue.ui.customer.CustomerDetailActivity;
import com.sylatia.revenue.ui.customer.CustomerEditActivity;
import com.sylatia.revenue.ui.huikuan.HuiKuanOutofDateActivity;
import com.sylatia.revenue.ui.huikuan.ReceiverStatisticsActivity;
import com.sylatia.revenue.ui.newpay.ContractPaysListActivity;
import com.sylatia.revenue.ui.newpay.EditInvoicePaysActivity;
import com.sylatia.revenue.ui.newpay.EditPayActivity;
import com.sylatia.revenue.ui.newpay.EditToPrePayFeeActivity;
import com.sylatia.revenue.ui.newpay.PayListActivity;
import com.sylatia.revenue.ui.newpay.PaysDetailActivity;
import com.sylatia.revenue.ui.newpay.RecordExpendActivity;
import com.sylatia.revenue.ui.pay.PayListUnitActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.sylatia.revenue.ui.project.ProjectEditActivity;
import com.sylatia.revenue.ui.statistics.CyclicReportActivity;
import com.sylatia.revenue.ui.statistics.ProfitStatisticsActivity;
import com.sylatia.revenue.ui.team.InviteTeameActivity;
import com.sylatia.revenue.ui.team.TeamManageActivity;
import com.sylatia.revenue.ui.team.TeamMoreSettingActivity;
import com.sylatia.revenue.ui.user.BindPhoneActivity;
import com.sylatia.revenue.ui.user.ExportActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.ui.user.RegisterActivity;
import com.sylatia.revenue.ui.user.ScanLoginInfoActivity;
import com.sylatia.revenue.ui.user.UserInfoActivity;
import com.sylatia.revenue.ui.user.WebviewAcitivity;

public class HaoUiUtil {
    /**
     * Prefers the number cached in Storage under "DEVICE_PHONE_NUMBER" and only asks
     * TelephonyManager when that is empty. Only a non-empty number from the system is cached, so
     * an empty result makes the next call query the system again. The activity is used only to
     * reach the telephony service.
     */
    public static String getLine1Telephone(AppCompatActivity activity) {
        if(StringUtils.isNotEmpty(Storage.getString("DEVICE_PHONE_NUMBER"))){
            return Storage.getString("DEVICE_PHONE_NUMBER");
        }

        try {
            TelephonyManager phoneMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // getSystemService can return null, for example where no telephony service exists; the
            // method then falls through to the empty string.
            if (phoneMgr != null) {
                String phone = phoneMgr.getLine1Number();
                if (StringUtils.isNotEmpty(phone)) {
                    // strip the China country code
                    if (phone.startsWith("+86")) {
                        // Example: "+8613800001111" loses three characters and becomes
                        // "13800001111", while "8613800001111" loses two; a number with neither
                        // prefix is kept as it is.
                        phone = phone.substring(3);
                    } else if (phone.startsWith("86")) {
                        phone = phone.substring(2);
                    }
                    // The stripped form is what gets cached, so later calls return it from the
                    // Storage branch without touching the telephony service.
                    Storage.saveString("DEVICE_PHONE_NUMBER", phone);
                    return phone;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a SecurityException when the phone-number permission is not
            // granted, is printed and the caller gets an empty string instead of a throw.
            e.printStackTrace();
        }
        return "";
    }

    public static void goContractList(Context context) {
        // ContainerViewActivity hosts several screens: the intent action selects one and the
        // ACTION_DO extra is passed along with it, here the receivable records with the unfinished
        // filter.
        Intent intent = new Intent(context, ContainerViewActivity.class);
        intent.setAction("ACTION_RECORD_RECEIVABLE");
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_UNFINISHED");
        context.startActivity(intent);
    }

    public static void goAddContract(Context context) {
        Intent intent = new Intent(context, EditContractActivity.class);
        // Adding uses the bare "ACTION_DO" action and no DATA_ID; goEditContract opens the same
        // editor with "ACTION_EDIT" and an id.
        intent.setAction("ACTION_DO");
        context.startActivity(intent);
    }

    public static void goAddReceiver(Context context) {
        Intent intent = new Intent(context, ContainerViewActivity.class);
        intent.setAction("ACTION_IN_ACCOUNT");
        intent.putExtra("ACTION_DO", "ACTION_ADD");
        context.startActivity(intent);
    }

    public static void goExpiredPlan(Context context) {
        Intent intent = new Intent(context, HuiKuanOutofDateActivity.class);
        // DATA_ID is put here as an int, while the other helpers put it as a String, so the
        // receiving screen must read it with the int getter.
        intent.putExtras(new Bundle());
        intent.putExtra("DATA_ID", 1);
        context.startActivity(intent);
    }

    public static void goInvoiceList(Context context) {
        Bundle b = new Bundle();
        // The total is passed as an already formatted zero amount string, not as a number.
        b.putString("total", StringUtils.formatAmount(0.0));
        UIHelper.startActivity(context, InvoicesListActivity.class, b);
    }

    public static void goEditInvoice(Context context, String contractId, int type, String action, String to_receivedId, String invoicesId) {
        Intent intent = null;
        // The type chooses the editor: 1 opens the receivable invoice editor, 2 the payable one.
        // Type and all ids are also forwarded as extras for the screen to read.
        switch (type) {
            case 1:
                intent = new Intent(context, EditInvoiceActivity.class);
                break;
            case 2:
                intent = new Intent(context, EditInvoicePaysActivity.class);
                break;
        }
        intent.setAction(action);
        intent.putExtra("CONTRACT_ID", contractId);
        intent.putExtra("TO_RECEIVEDID", to_receivedId);
        intent.putExtra("INVOICES_ID", invoicesId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Same extras as goEditInvoice, but it always opens EditInvoiceActivity whatever the type. The
     * result comes back under Config.REQUEST_CODE_EDIT_INVOICE, which the caller's
     * onActivityResult must match.
     */
    public static void openEditInvoiceActivityForResult(AppCompatActivity activity, String contractId, int type, String action, String to_receivedId, String invoicesId) {
        Intent intent = new Intent(activity, EditInvoiceActivity.class);
        intent.setAction(action);
        intent.putExtra("CONTRACT_ID", contractId);
        intent.putExtra("TO_RECEIVEDID", to_receivedId);
        intent.putExtra("INVOICES_ID", invoicesId);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, Config.REQUEST_CODE_EDIT_INVOICE);
    }

    public static void goEditToPayFeeActivity(Context context, String id, String contractId) {
        // DATA_ID names the record being edited and CONTRACT_ID the contract it belongs to.
        Intent intent = new Intent(context, EditToPrePayFeeActivity.class);
        intent.putExtra("DATA_ID", id);
        intent.putExtra("CONTRACT_ID", contractId);
        context.startActivity(intent);
    }

    public static void goAddCustomer(Context context) {
        // The same customer editor serves goAddPurchasing; only the action string,
        // "ACTION_ADD_CUSTOMER" here and "ACTION_ADD_SUPPLIER" there, tells the two apart.
        UIHelper.startActivity(context, CustomerEditActivity.class, "ACTION_ADD_CUSTOMER");
    }

    /**
     * 财务统计
     */
    public static void goContractStatistic(Context context) {
        UIHelper.startActivity(context, ReceiverStatisticsActivity.class);
    }

    /**
     * VIPActivity opens only from the confirm callback; declining just closes the prompt.
     */
    public static void showVIPConfirm(final Context context) {
        UIHelper.showConfirm(context, "抱歉，此为VIP专属功能，是否现在升级？", () -> {
            UIHelper.startActivity(context, VIPActivity.class);
        });
    }

    public static void goProjectList(Context context) {
        // Companies without VIP get the upgrade prompt instead of the screen; goAddProject applies
        // the same gate.
        if (AppContext.getInstance().checkCompanyIsVip()) {
            UIHelper.startActivity(context, ContainerViewActivity.class, "ACTION_INDEX_FRAGMENT");
        } else {
            showVIPConfirm(context);
        }
    }

    public static void goAddProject(Context context) {
        if (AppContext.getInstance().checkCompanyIsVip()) {
            UIHelper.startActivity(context, ProjectEditActivity.class, "ACTION_ADD");
        } else {
            showVIPConfirm(context);
        }
    }

    public static void goPactList(Context context) {
        UIHelper.startActivity(context, ContractPaysListActivity.class);
    }

    public static void goPaysDetails(Context context, String id) {
        Bundle b = new Bundle();
        b.putString("DATA_ID", id);
        UIHelper.startActivity(context, PaysDetailActivity.class, b);
    }

    /**
     * Unlike goEditInvoice this always opens the payable invoice editor, whatever type is passed;
     * the type is still forwarded as an extra.
     */
    public static void openEditInvoicePaysActivity(Context context, String contractId, int type, String action, String to_receivedId, String invoicesId) {
        Intent intent = new Intent(context, EditInvoicePaysActivity.class);
        intent.setAction(action);
        intent.putExtra("CONTRACT_ID", contractId);
        intent.putExtra("TO_RECEIVEDID", to_receivedId);
        intent.putExtra("INVOICES_ID", invoicesId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Picks one picture in the album; the callback gets it.
     */
    public static void openAblumSingle(Activity activity, int requestCode, ImageUtil.ImageResultCallBack callBack) {
        // The callback reaches HuAlbumActivity through a static setter before the activity starts,
        // because the intent only carries the single-choose action and MAX_SIZE. The chosen
        // picture also returns to the caller under requestCode.
        HuAlbumActivity.setImageResultCallBack(callBack);
        Intent intent = new Intent(activity, HuAlbumActivity.class);
        intent.setAction(Config.ACTION_TYPE_SINGLE_CHOOSE);
        intent.putExtra("MAX_SIZE", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void goPactDetailActivity(Context context, String id) {
        Bundle b = new Bundle();
        b.putString("DATA_ID", id);
        UIHelper.startActivity(context, PactDetailActivity.class, b);
    }

    public static void goAddPact(Context context) {
        // Without a date the pact editor opens on today's date from CalendarUtils.
        goAddPact(context, CalendarUtils.getCurrentDate());
    }

    public static void goAddPact(Context context, String date) {
        // Both pact-adding overloads need VIP privilege 2; without it AppContext shows its buy-VIP
        // prompt and the editor is not opened.
        if (!AppContext.getInstance().hasVipPrivilege(2)) {
            AppContext.getInstance().showBuyVIPConfirm();
            return;
        }
        Bundle b = new Bundle();
        b.putString("DATE_DAY", date);
        // Only the dated overload sets KEY_INTENT_BACK; the customer overload sends neither it nor
        // DATE_DAY.
        b.putInt("KEY_INTENT_BACK", 4);
        UIHelper.startActivity(context, EditPayActivity.class, b);
    }

    public static void goAddPact(Context context, Customer customer) {
        if (!AppContext.getInstance().hasVipPrivilege(2)) {
            AppContext.getInstance().showBuyVIPConfirm();
            return;
        }
        Bundle b = new Bundle();
        // The customer travels as a Serializable extra, so the editor gets its data through the
        // Bundle rather than a shared object.
        b.putSerializable("DATA_CUSTOMER", customer);
        UIHelper.startActivity(context, EditPayActivity.class, b);
    }

    public static void goAddExpend(Context context) {
        // The overloads chain: no argument means today, a day becomes a KEY_DATE bundle, and the
        // bundle overload starts the screen. The key is KEY_DATE, not the DATE_DAY used by
        // goAddPact.
        goAddExpend(context, CalendarUtils.getCurrentDate());
    }

    public static void goAddExpend(Context context, String day) {
        Bundle b = new Bundle();
        b.putString("KEY_DATE", day);
        goAddExpend(context, b);
    }

    public static void goAddExpend(Context context, Bundle b) {
        Intent intent = new Intent(context, RecordExpendActivity.class);
        // A null bundle is allowed and opens the expense screen with no extras.
        if (b != null) intent.putExtras(b);
        context.startActivity(intent);
    }

    public static void goAddPurchasing(Context context) {
        UIHelper.startActivity(context, CustomerEditActivity.class, "ACTION_ADD_SUPPLIER");
    }

    public static void goPayStatistic(Context context) {
        UIHelper.startActivity(context, PayListUnitActivity.class);
    }

    public static void goPayList(Context context) {
        Intent intent = new Intent(context, PayListActivity.class);
        intent.setAction("ACTION_MINE");
        intent.putExtra("title", "实付款");
        // The title and the ACTION_DO filter are passed as extras; the action string is
        // "ACTION_MINE".
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED");
        context.startActivity(intent);
    }

    public static void goExpendCatetory(Context context) {
        Intent intent = new Intent(context, ContainerViewActivity.class);
        intent.setAction("ACTION_EDIT_PAY_TYPE");
        intent.putExtra("ACTION_DO", "ACTION_EDIT_PAY_TYPE");
        // Logged at error level on every open; openPayTypeActivityForResult builds the same intent
        // but expects a result under Config.REQUEST_CODE_PAYABLE_CATEGORY.
        Logger.e("开启界面---ContainerViewActivity");
        context.startActivity(intent);
    }

    public static void openPayTypeActivityForResult(AppCompatActivity activity) {
        Intent intent = new Intent(activity, ContainerViewActivity.class);
        intent.setAction("ACTION_EDIT_PAY_TYPE");
        intent.putExtra("ACTION_DO", "ACTION_EDIT_PAY_TYPE");
        Logger.e("开启界面---ContainerViewActivity");
        activity.startActivityForResult(intent, Config.REQUEST_CODE_PAYABLE_CATEGORY);
    }

    public static void alertCertificate(Context context, String message) {
        // Both buttons dismiss the dialog first; only the positive button then opens
        // CompanyCertificateActivity.
        MaterialDialog materialDialog = UIHelper.showAlertDialog(context, message);
        materialDialog.setNegativeButton("否", (View v) -> {
            materialDialog.dismiss();
        });
        materialDialog.setPositiveButton("是", (View v) -> {
            materialDialog.dismiss();
            //跳转
            UIHelper.startActivity(context, CompanyCertificateActivity.class);
        });
        materialDialog.show();
    }

    public static void goTeamManage(Context context) {
        // The three team helpers gate on AppContext.isAuth and differ only in the target screen
        // and the prompt message.
        if (AppContext.getInstance().isAuth()) {
            UIHelper.startActivity(context, TeamManageActivity.class);
        } else {
            alertCertificate(context, "团队管理属于认证企业功能，是否现在认证？");
        }
    }

    public static void goTeamSetting(Context context) {
        if (AppContext.getInstance().isAuth()) {
            UIHelper.startActivity(context, TeamMoreSettingActivity.class);

        } else {
            alertCertificate(context, "团队设置属于认证企业功能，是否现在认证？");
        }
    }

    public static void goInviteTeam(Context context) {
        if (AppContext.getInstance().isAuth()) {
            UIHelper.startActivity(context, InviteTeameActivity.class);
        } else {
            alertCertificate(context, "为避免重复创建公司，邀请同事需先认证企业功能，是否现在认证？");
        }
    }

    public static void goAccountStatistic(Context context) {
        Intent intent = new Intent(context, ContainerViewActivity.class);
        // Only the container action is set here; no ACTION_DO extra is sent.
        intent.setAction("ACTION_PROJECT_LIST");
        context.startActivity(intent);
    }

    public static void goProfitStatistics(Context context) {
        UIHelper.startActivity(context, ProfitStatisticsActivity.class);
    }

    public static void goCyclicReportActivity(Context context) {
        UIHelper.startActivity(context, CyclicReportActivity.class);
    }

    public static void goScanLogin(Context context) {
        UIHelper.startActivity(context, ScanLoginInfoActivity.class);
    }

    public static void goExport(Context context) {
        // Without a login the user gets a toast and the export screen is not opened.
        if (!AppContext.getInstance().isAlreadyLogin()) {
            ToastUtils.toast("未登录，请先登录");
            return;
        }
        UIHelper.startActivity(context, ExportActivity.class);
    }

    public static void goUserInfo(Context context) {
        UIHelper.startActivity(context, UserInfoActivity.class);
    }

    public static void goPrivacy(Context context) {
        Bundle b = new Bundle();
        // DATA_TEXT carries the page address and DATA_TITLE the app name plus a suffix. The
        // appname query takes one of two fixed values chosen by AppContext.checkContractPkg().
        b.putString("DATA_TEXT", "https://www.app-site.example/privacy.php?appname=" + (AppContext.checkContractPkg() ? "jht" : "jys"));
        b.putString("DATA_TITLE", AppContext.getAppName() + "隐私政策");
        UIHelper.startActivity(context, WebviewAcitivity.class, b);
    }

    public static void goAgreements(Context context) {
        Bundle b = new Bundle();
        // This page gets no appname parameter, unlike the privacy and membership pages.
        b.putString("DATA_TEXT", "https://www.app-site.example/agreements.php");
        b.putString("DATA_TITLE", AppContext.getAppName() + "用户协议");
        UIHelper.startActivity(context, WebviewAcitivity.class, b);
    }

    public static void goMembershipAgreements(Context context) {
        Bundle b = new Bundle();
        b.putString("DATA_TEXT", "https://www.app-site.example/membership_agreement.php?appname=" + (AppContext.checkContractPkg() ? "jht" : "jys"));
        b.putString("DATA_TITLE", AppContext.getAppName() + "用户付费协议");
        UIHelper.startActivity(context, WebviewAcitivity.class, b);
    }

    public static void goAdvice(Context context) {
        UIHelper.startActivity(context, SuggestActivity.class);
    }

    public static void goVip(Context context) {
        UIHelper.startActivity(context, VIPActivity.class);
    }

    public static void goRegister(Context context) {
        // AppManager is asked to finish any open RegisterActivity before a new one starts. The
        // "ACTION_TARGET" marker goes to Storage here, while goSetCompany passes the same key as
        // an intent extra.
        AppManager.getInstance().finishActivity(RegisterActivity.class);
        Storage.saveString("ACTION_TARGET", "TARGET_FREE_UES");
        UIHelper.startActivity(context, RegisterActivity.class, "ACTION_ADD");
    }

    public static void goLogin(Context context) {
        // Login stores the same "ACTION_TARGET" value as goRegister before opening its screen.
        Storage.saveString("ACTION_TARGET", "TARGET_FREE_UES");
        UIHelper.startActivity(context, LoginActivity.class, "ACTION_ADD");
    }

    public static void goGuideActivity(Context context) {
        UIHelper.startActivity(context, GuideActivity.class);
    }

    public static void goSetCompany(Context context) {
        // Without an action the company screen gets the same "TARGET_FREE_UES" target used by
        // login and register.
        goSetCompany(context, "TARGET_FREE_UES");
    }

    public static void goSetCompany(Context context, String action) {
        Intent intent = new Intent(context, CompanyActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity, so this works from any context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ACTION_TARGET", action);
        context.startActivity(intent);
    }

    public static void goBindPhone(Context context) {
        // The action string "bindfromlauncher" is the only data sent to the bind-phone screen.
        UIHelper.startActivity(context, BindPhoneActivity.class, "bindfromlauncher");
    }

    public static void goMain() {
        // The application context is used here, which is why NEW_TASK is set. GuideActivity is
        // finished only after the main screen has been started.
        Intent intent = new Intent(AppContext.getInstance(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ACTION_TARGET", "TARGET_FREE_UES");
        AppContext.getInstance().startActivity(intent);
        AppManager.getInstance().finishActivity(GuideActivity.class);
    }

    public static void goContactDetail(Context context, String dataId) {
        Intent intent = new Intent(context, CustomerDetailActivity.class);
        intent.putExtra("DATA_ID", dataId);
        context.startActivity(intent);
    }

    /**
     * function: 跳转到合同详情
     *
     * @param contractId 合同ID
     */
    public static void goContractDetail(Activity activity, String contractId) {
        Intent intent = new Intent(activity, ContractDetailActivity.class);
        intent.putExtra("DATA_ID", contractId);
        activity.startActivity(intent);
    }

    public static void openContractDetailForResult(Activity activity, String contractId) {
        Intent intent = new Intent(activity, ContractDetailActivity.class);
        intent.putExtra("DATA_ID", contractId);
        // The result comes back under IntentConfig.REQUEST_CODE_FINISH_TOGETHER; goContractDetail
        // opens the same screen without expecting one.
        activity.startActivityForResult(intent, IntentConfig.REQUEST_CODE_FINISH_TOGETHER);
    }

    public static void goEditToReceivedFee(Context context, String id, String contractId) {
        // Mirrors goEditToPayFeeActivity: DATA_ID for the record, CONTRACT_ID for its contract.
        Intent intent = new Intent(context, EditToReceivedFeeActivity.class);
        intent.putExtra("DATA_ID", id);
        intent.putExtra("CONTRACT_ID", contractId);
        context.startActivity(intent);
    }

    public static void goEditContract(Activity activity, String id) {
        Intent intent = new Intent(activity, EditContractActivity.class);
        // Editing sends "ACTION_EDIT" and the contract id; adding goes through goAddContract.
        intent.setAction("ACTION_EDIT");
        intent.putExtra("DATA_ID", id);
        activity.startActivity(intent);
    }

    public static void showLogoutDialog(AppCompatActivity activity, String title, String message) {
        // Local DAO data is deleted as soon as this method runs, before the alert appears; logout
        // itself runs only from the alert's callback.
        AppContext.getInstance().deleteAllDaoData();
        UIHelper.showAlert(activity, title, message, () -> {
            AppContext.getInstance().logout(activity);
        });
    }

    public static boolean checkTheCheckBox(AppCompatActivity activity, Runnable runnable) {
        // Returns true only when the agreements checkbox exists and is ticked. If the layout has
        // no such view the result is false and no dialog is shown.
        CheckBox chk_agreements = activity.findViewById(R.id.chk_agreements);
        if (chk_agreements == null) {
            return false;
        }
        if (chk_agreements.isChecked()) {
            return true;
        }
        MaterialDialog dialog = UIHelper.showAlertDialog(activity,
                "请先阅读并同意《用户协议》和《隐私政策》");
        dialog.setPositiveButton("确认", v -> {
            dialog.dismiss();
            chk_agreements.setChecked(true);
            if (runnable != null) {
                runnable.run();
            }
        });
        dialog.setNegativeButton("取消", v -> {
            dialog.dismiss();
        });
        dialog.show();
        // When the box is unticked the method returns false at once and does not wait for the
        // dialog. Confirming later ticks the box and runs the runnable, so a caller should put its
        // next step in the runnable rather than act on the return value.
        return false;
    }

    public static void showLocalNotification(String title, String content, Intent intent) {
        // The caller's intent is changed in place: its action becomes ACTION_VIEW, and NEW_TASK
        // with CLEAR_TOP is added so it can start from outside an activity and clears activities
        // above an existing instance of its target.
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LocalPushService.showNotification(title, content, intent);
    }
}
