/*
 * Callback for a sync run, reporting completion or failure with a type string.
 */
package com.sylatia.revenue.net;

public interface OnSyncDataListener {
    void onComplete();

    void onFail(String type);
}
