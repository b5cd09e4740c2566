/*
 * Connects the combo channel platform to the channel game SDK. Each channel method stores the
 * caller's callback in a field and asks the SDK to act, and results arrive later as SDK events
 * that the subscribed receiver turns into result codes for those stored callbacks. channelRealInit
 * must run first because it registers the receiver and starts the SDK, and onDestroy unregisters
 * it. Only one callback of each kind is held, so a new request replaces an older one still waiting
 * for its event. The logoutFromChannel flag sends a logout begun by the channel's own account
 * switch to the notify callback instead of the logout callback.
 */
package com.torvinor.foruc;

import android.text.TextUtils;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.mihoyo.combo.account.LoginFlowTracker;
import com.mihoyo.combo.channel.plugin.AppConfig;
import com.mihoyo.combo.channel.plugin.CNChannelPlatform;
import com.mihoyo.combo.channel.plugin.ChannelLog;
import com.mihoyo.combo.channel.plugin.ChannelNetRequest;
import com.mihoyo.combo.channel.plugin.ComboConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginImpl extends CNChannelPlatform {
    /**
     * Each callback field holds the latest caller's callback. The receiver reads it when the
     * matching event fires and reports nothing while it is still null.
     */
    private CNChannelPlatform.IExitGameCallBack exitGameCallBack;
    private String gameId;
    private CNChannelPlatform.InitCallBack initCallBack;
    private CNChannelPlatform.ILoginCallBack loginCallBack;
    private CNChannelPlatform.ILogoutCallBack logoutCallBack;
    private CNChannelPlatform.IChannelNotifyCallBack notifyCallBack;
    private CNChannelPlatform.IPayCallBack payCallBack;
    // Set while a logout requested by the channel's account switch is in progress
    private boolean logoutFromChannel = false;
    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        private void onInitSucc() {
            if (PluginImpl.this.initCallBack == null) {
                return;
            }
            PluginImpl.this.initCallBack.callInitResult(0, "uc init success");
        }

        @Subscribe(event = 2)
        private void onInitFailed() {
            if (PluginImpl.this.initCallBack == null) {
                return;
            }
            PluginImpl.this.initCallBack.callInitResult(-114, "uc init failed");
            // This error report is skipped along with the callback when no init callback is held,
            // because the early return comes first.
            LoginFlowTracker.INSTANCE.channelErrorReport(-114, "uc init failed");
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // The session id is wrapped as {"sid": ...} and sent for server verification, so the
            // login callback hears of success only when that verification answers, not when this
            // event fires.
            JSONObject params = new JSONObject();
            try {
                params.put("sid", sid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ChannelNetRequest.comboLoginVerify(params, new ChannelNetRequest.ComboVerifyCallBack() {
                @Override // com.mihoyo.combo.channel.plugin.ChannelNetRequest.ComboVerifyCallBack
                public void onSuccess(ChannelNetRequest.ComboLoginVerifyEntity loginEntity) {
                    if (PluginImpl.this.loginCallBack == null) {
                        return;
                    }
                    PluginImpl.this.loginCallBack.onSuccess("uc verify success", loginEntity);
                }

                @Override // com.mihoyo.combo.channel.plugin.ChannelNetRequest.ComboVerifyCallBack
                public void onFailed(int code, String msg) {
                    if (PluginImpl.this.loginCallBack == null) {
                        return;
                    }
                    // A server failure becomes -101 with its code and message joined by '|'. For
                    // example, code 5 and message "bad" give "uc verify failed|5|bad".
                    PluginImpl.this.loginCallBack.onFailed(-101, "uc verify failed|" + code + "|" + msg);
                }

                @Override // com.mihoyo.combo.channel.plugin.ChannelNetRequest.ComboVerifyCallBack
                public void onCanceled() {
                    if (PluginImpl.this.loginCallBack == null) {
                        return;
                    }
                    PluginImpl.this.loginCallBack.onFailed(-102, "uc verify cancel");
                }
            });
        }

        @Subscribe(event = 5)
        private void onLoginFailed() {
        }

        @Subscribe(event = 8)
        private void onPayUserExit() {
            // Code 0 is reported whenever this event arrives, so this result says only that the
            // pay flow finished, not whether the order was paid.
            if (PluginImpl.this.payCallBack == null) {
                return;
            }
            PluginImpl.this.payCallBack.callPayResult(0, "uc pay finish");
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            // A logout begun by the account-switch event is reported to the notify callback as an
            // automatic logout. The flag is then cleared so a later user-requested logout reports
            // through logoutCallBack as usual.
            if (PluginImpl.this.logoutFromChannel) {
                PluginImpl.this.notifyCallBack.onChannelAutoLogout();
                PluginImpl.this.logoutFromChannel = false;
                return;
            }
            if (PluginImpl.this.logoutCallBack == null) {
                return;
            }
            PluginImpl.this.logoutCallBack.callLogoutResult(0, "uc logout success");
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            // A failed account-switch logout only clears the flag, so no callback hears of it.
            if (PluginImpl.this.logoutFromChannel) {
                PluginImpl.this.logoutFromChannel = false;
                return;
            }
            if (PluginImpl.this.logoutCallBack == null) {
                return;
            }
            PluginImpl.this.logoutCallBack.callLogoutResult(-104, "uc logout failed");
        }

        @Subscribe(event = 15)
        private void onExitSucc() {
            if (PluginImpl.this.exitGameCallBack == null) {
                return;
            }
            PluginImpl.this.exitGameCallBack.callExitResult(0, "uc exit success");
        }

        @Subscribe(event = 16)
        private void onExitCancel() {
            if (PluginImpl.this.exitGameCallBack == null) {
                return;
            }
            PluginImpl.this.exitGameCallBack.callExitResult(-112, "uc exit cancel");
        }

        @Subscribe(event = 23)
        private void onAccountSwitchRequest() {
            try {
                // The flag is set before logout so that the resulting event 13 or 14 can tell this
                // logout apart. It is reset if the call throws, because no event will follow.
                PluginImpl.this.logoutFromChannel = true;
                UCGameSdk.defaultSdk().logout(AppConfig.gameActivity(), null);
            } catch (AliLackActivityException | AliNotInitException e) {
                PluginImpl.this.logoutFromChannel = false;
                ChannelLog.w("uc account switch error", e);
            }
        }
    };

    private PluginImpl() {
    }

    /**
     * The holder class creates the single instance the first time getInstance runs. Class
     * initialization makes sure that creation happens only once.
     */
    private static class PluginHolder {
        private static final PluginImpl INSTANCE = new PluginImpl();
    }

    public static PluginImpl getInstance() {
        return PluginHolder.INSTANCE;
    }

    @Override // com.mihoyo.combo.channel.plugin.CNChannelPlatform
    public ChannelExitType channelExitType() {
        return ChannelExitType.EXIT_TYPE_OPEN_DIALOG;
    }

    @Override // com.mihoyo.combo.channel.plugin.CNChannelPlatform
    public ChannelLogoutType channelLogoutType() {
        return ChannelLogoutType.LOGOUT_TYPE_NOT_DIALOG;
    }

    @Override // com.mihoyo.combo.channel.plugin.CNChannelPlatform
    public void channelRealInit(CNChannelPlatform.InitCallBack initCallBack) {
        this.initCallBack = initCallBack;
        // cp_app_id must hold a decimal integer. Otherwise parseInt below throws
        // NumberFormatException, which this method does not catch.
        this.gameId = ComboConfig.getChannelValue("cp_app_id");
        // The receiver is registered before initSdk so the init success or failure events have a
        // listener.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(this.eventReceiver);
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(Integer.parseInt(this.gameId));
        // An orientation value of 0 maps to landscape, and any other value maps to portrait.
        gameParamInfo.setOrientation(AppConfig.getOrientation() == 0 ? UCOrientation.LANDSCAPE : UCOrientation.PORTRAIT);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("game_had_request_permission", true);
        try {
            UCGameSdk.defaultSdk().initSdk(AppConfig.gameActivity(), sdkParams);
        } catch (AliLackActivityException e) {
            ChannelLog.w("uc init error", e);
            // This path handles only an exception thrown at once by initSdk. Init failures
            // reported later arrive through event 2.
            initCallBack.callInitResult(-114, "uc init error:" + e.getMessage());
            LoginFlowTracker.INSTANCE.channelErrorReport(-115, e.getMessage());
        }
    }

    @Override // com.mihoyo.combo.channel.plugin.CNChannelPlatform
    public void channelNotifyCallback(CNChannelPlatform.IChannelNotifyCallBack notifyCallBack) {
        this.notifyCallBack = notifyCallBack;
    }

    @Override // com.mihoyo.combo.channel.plugin.CNChannelPlatform
    public void channelLogin(CNChannelPlatform.ILoginCallBack loginCallBack) {
        try {
            // The callback is stored before login so the verification started by event 4 can
            // report to it. If login throws, -103 is reported at once instead.
            this.loginCallBack = loginCallBack;
            UCGameSdk.defaultSdk().login(AppConfig.gameActivity(), null);
        } catch (AliLackActivityException | AliNotInitException e) {
            ChannelLog.w("uc login error", e);
            loginCallBack.onFailed(-103, "uc login error:" + e.getMessage());
            LoginFlowTracker.INSTANCE.channelErrorReport(-103, e.getMessage());
        }
    }

    @Override // com.mihoyo.combo.channel.plugin.CNChannelPlatform
    public void channelLogout(CNChannelPlatform.ILogoutCallBack logoutCallBack) {
        // The callback is stored first so event 13 or 14 can answer it. A logout that throws is
        // reported at once as -106.
        this.logoutCallBack = logoutCallBack;
        try {
            UCGameSdk.defaultSdk().logout(AppConfig.gameActivity(), null);
        } catch (AliLackActivityException | AliNotInitException e) {
            ChannelLog.w("uc logout error", e);
            logoutCallBack.callLogoutResult(-106, "uc logout error:" + e.getMessage());
        }
    }

    @Override // com.mihoyo.combo.channel.plugin.CNChannelPlatform
    public void channelExitGame(CNChannelPlatform.IExitGameCallBack exitGameCallBack) {
        this.exitGameCallBack = exitGameCallBack;
        try {
            UCGameSdk.defaultSdk().exit(AppConfig.gameActivity(), null);
        } catch (AliLackActivityException | AliNotInitException e) {
            ChannelLog.w("uc exit error", e);
            exitGameCallBack.callExitResult(-113, "uc exit error:" + e.getMessage());
        }
    }

    @Override // com.mihoyo.combo.channel.plugin.CNChannelPlatform
    public void channelPay(Integer amount, String gameProductId, String productName, String productDesc, String expend, String orderId, String currency, String foreignSerial, String encodeOrder, CNChannelPlatform.IPayCallBack payCallBack) {
        try {
            this.payCallBack = payCallBack;
            // encodeOrder must be a JSON object holding string fields callbackInfo, notifyUrl,
            // amount, cpOrderId, accountId, signType and sign, and these are passed to the SDK.
            // Text that is not JSON, or any missing field, ends in the outer catch as -107 before
            // pay is called.
            JSONObject data = new JSONObject(encodeOrder);
            SDKParams sdkParams = new SDKParams();
            sdkParams.put("callbackInfo", data.getString("callbackInfo"));
            sdkParams.put("notifyUrl", data.getString("notifyUrl"));
            sdkParams.put("amount", data.getString("amount"));
            sdkParams.put("cpOrderId", data.getString("cpOrderId"));
            sdkParams.put("accountId", data.getString("accountId"));
            sdkParams.put("signType", data.getString("signType"));
            sdkParams.put("sign", data.getString("sign"));
            try {
                UCGameSdk.defaultSdk().pay(AppConfig.gameActivity(), sdkParams);
            } catch (IllegalArgumentException e) {
                // All three pay-start failures share code -109, and only the message tells them
                // apart.
                payCallBack.callPayResult(-109, "传入参数错误异常处理");
            } catch (AliNotInitException e) {
                payCallBack.callPayResult(-109, "未初始化或正在初始化时，异常处理");
            } catch (AliLackActivityException e) {
                payCallBack.callPayResult(-109, "activity为空，异常处理");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            payCallBack.callPayResult(-107, "encodeOrder is not the type of json:" + e.getMessage());
        }
    }

    @Override // com.mihoyo.combo.channel.plugin.CNChannelPlatform
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the singleton from receiving SDK events after destroy.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(this.eventReceiver);
    }

    @Override // com.mihoyo.combo.channel.plugin.CNChannelPlatform
    public void channelGameEnter() {
        // Entering the game, creating a role and levelling up all submit the same current role
        // snapshot through report.
        report();
    }

    @Override // com.mihoyo.combo.channel.plugin.CNChannelPlatform
    public void channelCreateRole() {
        report();
    }

    @Override // com.mihoyo.combo.channel.plugin.CNChannelPlatform
    public void channelLevelUp() {
        report();
    }

    /**
     * Reads the current role from ComboConfig, fills in defaults for missing values, and submits
     * the result to the SDK. A failed submit is only logged, so callers never learn of it.
     */
    public void report() {
        ComboConfig.RoleData roleData = ComboConfig.getRoleData();
        String zoneId = roleData.getServerId();
        String zoneName = roleData.getServerName();
        if (TextUtils.isEmpty(zoneName)) {
            // An empty server name becomes "1_region", and that name also feeds the default role
            // name below.
            zoneName = "1_region";
        }
        String roleId = roleData.getRoleId();
        String roleName = roleData.getRoleName();
        if (TextUtils.isEmpty(roleName)) {
            // For example, zone "1_region" and role id "42" give the role name "1_region42".
            roleName = zoneName + roleId;
        }
        int roleLevel = 1;
        try {
            // A missing or non-numeric level keeps the default of 1.
            roleLevel = Integer.parseInt(roleData.getRoleLevel());
        } catch (Exception e) {
        }
        long roleCTime;
        try {
            // role_create_time is expected in the ext data as a string of seconds. If it is
            // absent, not a string or not an int, the current time in seconds is used instead, for
            // example 5000 ms gives 5.
            roleCTime = Integer.parseInt((String) roleData.getExtData().get("role_create_time"));
        } catch (Exception e) {
            roleCTime = System.currentTimeMillis() / 1000;
        }
        SDKParams params = new SDKParams();
        params.put("roleId", roleId);
        params.put("roleName", roleName);
        params.put("roleLevel", roleLevel);
        params.put("roleCTime", roleCTime);
        params.put("zoneId", zoneId);
        params.put("zoneName", zoneName);
        try {
            UCGameSdk.defaultSdk().submitRoleData(AppConfig.gameActivity(), params);
        } catch (AliNotInitException | AliLackActivityException e) {
            ChannelLog.w("report role failed", e);
        }
    }
}
