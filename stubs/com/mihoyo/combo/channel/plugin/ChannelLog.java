// Stand-in for the host game platform's channel log: writes to android.util.Log.
package com.mihoyo.combo.channel.plugin;

import android.util.Log;

public class ChannelLog {
    public static void w(String msg, Throwable tr) {
        Log.w("ChannelLog", msg, tr);
    }
}
