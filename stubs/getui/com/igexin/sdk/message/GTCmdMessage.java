// Stand-in for Getui's GTCmdMessage: a command result, carrying its action code.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;

    public int getAction() {
        return action;
    }
}
