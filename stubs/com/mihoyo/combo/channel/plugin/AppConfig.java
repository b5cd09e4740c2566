// Stand-in for the host game platform's app settings, as the host sets them at start-up.
package com.mihoyo.combo.channel.plugin;

import android.app.Activity;

public class AppConfig {
    private static Activity gameActivity;
    private static int orientation;

    public static Activity gameActivity() {
        return gameActivity;
    }

    public static void setGameActivity(Activity activity) {
        gameActivity = activity;
    }

    public static int getOrientation() {
        return orientation;
    }

    public static void setOrientation(int value) {
        orientation = value;
    }
}
