/*
 * Callback that reports a successful phone binding with its phone number and parameter map.
 */
package com.sylatia.revenue.ui.user;

import java.util.Map;

public interface AuthInterface {
    void onBindSuccess(String phone, Map<String, String> params);
}
