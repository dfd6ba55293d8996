/*
 * Shows short toasts through the application context, so callers need no Activity; a null or empty
 * message is replaced by a generic retry message. snackWarn ignores its view and shows the string
 * resource as a toast.
 */
package com.sylatia.revenue.utils;

import android.view.View;
import android.widget.Toast;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;

/**
 * 简化的 Toast 工具类
 * 直接使用 Android Toast 显示提示信息，无需额外依赖
 */
public class ToastUtils {

    public static void toast(String msg) {
        String content = StringUtils.isEmpty(msg) ? "请求失败，请重新尝试" : msg;
        Toast.makeText(AppContext.getInstance().getApplicationContext(), content, Toast.LENGTH_SHORT).show();
    }

    public static void toast(int resid) {
        // resid must be a valid string resource id, or Toast.makeText throws
        // Resources.NotFoundException.
        Toast.makeText(AppContext.getInstance().getApplicationContext(), resid, Toast.LENGTH_SHORT).show();
    }

    // 兼容 SnackBar 调用，直接使用 Toast 替代
    public static void snackWarn(View view, int resid) {
        toast(resid);
    }
}
