// Stand-in for Umeng's UMTokenResultListener: gets a one-tap login result as a JSON UMTokenRet.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
