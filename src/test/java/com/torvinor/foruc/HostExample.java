/*
 * Plays the host for the channel plug-in under Robolectric. startHost fills the static host
 * settings: a built game Activity, orientation 0, the cp_app_id channel value and a role. run then
 * drives one PluginImpl through notify registration, init, login, game enter, pay, logout and
 * exit, prints both type values, logs in again, sends the SDK stub's event 23 and destroys the
 * plug-in. Calls implements all six callback interfaces in one object and keeps each result as a
 * line. PluginImplTest reuses startHost, ORDER and Calls with printing turned off, and asserts on
 * the lines that are collected.
 */
package com.torvinor.foruc;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSdk;

import com.mihoyo.combo.channel.plugin.AppConfig;
import com.mihoyo.combo.channel.plugin.CNChannelPlatform;
import com.mihoyo.combo.channel.plugin.ChannelNetRequest;
import com.mihoyo.combo.channel.plugin.ComboConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the host's part: sets what the host sets at start-up, then runs each job of the plug-in and
 * prints what the callbacks get, with the SDK's log.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * ORDER is the JSON that the host passes as encodeOrder. PluginImplTest expects pay to refuse
     * it when a key such as sign is missing or a value such as accountId is empty, so every key
     * must stay present and filled.
     */
    static final String ORDER = "{\"callbackInfo\":\"cb\",\"notifyUrl\":\"http://localhost/notify\",\"amount\":\"6.00\","
            + "\"cpOrderId\":\"o-1\",\"accountId\":\"a-1\",\"signType\":\"MD5\",\"sign\":\"s1\"}";

    /**
     * The settings are static, so each call overwrites whatever an earlier test or run left
     * behind; PluginImplTest calls this before every test for that reason.
     */
    static void startHost() {
        AppConfig.setGameActivity(Robolectric.buildActivity(Activity.class).setup().get());
        AppConfig.setOrientation(0);
        ComboConfig.setChannelValue("cp_app_id", "123456");
        Map<String, Object> extData = new HashMap<>();
        // This creation time in seconds is what the test expects to see as roleCTime in the
        // reported role data.
        extData.put("role_create_time", "1700000000");
        ComboConfig.setRoleData(new ComboConfig.RoleData("2", "Sky Island", "1001", "Ayla", "12", extData));
    }

    @Test
    public void run() {
        startHost();
        // Sending Robolectric's log to stdout shows the SDK stub's initSdk and submitRoleData
        // lines between the callback lines.
        ShadowLog.stream = System.out;
        PluginImpl plugin = PluginImpl.getInstance();
        Calls calls = new Calls(true);
        plugin.channelNotifyCallback(calls);
        plugin.channelRealInit(calls);
        plugin.channelLogin(calls);
        plugin.channelGameEnter();
        plugin.channelPay(600, "p1", "Crystals", "60 crystals", "", "o-1", "CNY", "", ORDER, calls);
        plugin.channelLogout(calls);
        plugin.channelExitGame(calls);
        System.out.println("exit type " + plugin.channelExitType() + ", logout type " + plugin.channelLogoutType());
        // This second login comes after exit. The event 23 sent next is the one PluginImplTest
        // treats as an account switch, and it expects onChannelAutoLogout to follow.
        plugin.channelLogin(calls);
        UCGameSdk.defaultSdk().sendEvent(23);
        plugin.onDestroy();
    }

    /** Callbacks that keep a line for each result they get, printing it when asked. */
    static class Calls implements CNChannelPlatform.InitCallBack, CNChannelPlatform.ILoginCallBack, CNChannelPlatform.ILogoutCallBack,
            CNChannelPlatform.IExitGameCallBack, CNChannelPlatform.IPayCallBack, CNChannelPlatform.IChannelNotifyCallBack {
        /**
         * Lines are kept in the order they arrive, and the tests compare this list as a whole.
         */
        final List<String> got = new ArrayList<>();
        /**
         * Holds the entity from the latest successful login so that a test can check its sid.
         */
        ChannelNetRequest.ComboLoginVerifyEntity loginEntity;
        private final boolean print;

        Calls(boolean print) {
            this.print = print;
        }

        private void add(String line) {
            got.add(line);
            if (print) {
                System.out.println(line);
            }
        }

        public void callInitResult(int code, String msg) {
            add("init " + code + " " + msg);
        }

        public void onSuccess(String msg, ChannelNetRequest.ComboLoginVerifyEntity loginEntity) {
            this.loginEntity = loginEntity;
            // The sid is added only when printing, because the SDK stub hands out a random UUID
            // sid; without it the collected line stays the same on every run.
            add("login " + msg + (print ? " sid " + loginEntity.sid : ""));
        }

        public void onFailed(int code, String msg) {
            add("login " + code + " " + msg);
        }

        public void callLogoutResult(int code, String msg) {
            add("logout " + code + " " + msg);
        }

        public void callExitResult(int code, String msg) {
            add("exit " + code + " " + msg);
        }

        public void callPayResult(int code, String msg) {
            add("pay " + code + " " + msg);
        }

        public void onChannelAutoLogout() {
            add("auto logout");
        }
    }
}
