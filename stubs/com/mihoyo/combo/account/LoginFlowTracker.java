// Stand-in for the host game platform's login flow tracker: error reports go to android.util.Log.
package com.mihoyo.combo.account;

import android.util.Log;

public class LoginFlowTracker {
    public static final LoginFlowTracker INSTANCE = new LoginFlowTracker();

    public void channelErrorReport(int code, String msg) {
        Log.e("LoginFlowTracker", "channel error " + code + ": " + msg);
    }
}
