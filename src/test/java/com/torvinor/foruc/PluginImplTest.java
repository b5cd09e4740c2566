/*
 * Drives PluginImpl with the SDK stub and the host stubs under Robolectric. It checks the callback
 * lines gathered by a non-printing HostExample.Calls, and also the SDK stub's log lines. Before
 * each test, startHost resets the host settings and the Calls object is registered as the notify
 * callback. The SDK stub is one static instance whose registered receivers and initialized and
 * loggedIn flags carry over between tests. For that reason each test first calls channelRealInit,
 * which sets the stub's initialized flag afresh from the current cp_app_id and Activity.
 */
package com.torvinor.foruc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cn.uc.gamesdk.UCGameSdk;

import com.mihoyo.combo.channel.plugin.AppConfig;
import com.mihoyo.combo.channel.plugin.ComboConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginImplTest {
    private static final String INIT_OK = "init 0 uc init success";
    private static final String LOGIN_OK = "login uc verify success";
    private final PluginImpl plugin = PluginImpl.getInstance();
    private final HostExample.Calls calls = new HostExample.Calls(false);

    @Before
    public void startHost() {
        HostExample.startHost();
        plugin.channelNotifyCallback(calls);
    }

    private void pay(String encodeOrder) {
        plugin.channelPay(600, "p1", "Crystals", "", "", "o-1", "CNY", "", encodeOrder, calls);
    }

    /**
     * Returns the newest message logged under the SDK stub's tag. It throws an index error when
     * nothing has been logged under that tag.
     */
    private static String lastSdkLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UCGameSdk");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void jobsReportSuccessAndTheirRefusals() {
        plugin.channelRealInit(calls);
        plugin.channelLogin(calls);
        assertFalse(calls.loginEntity.sid.isEmpty());
        pay(HostExample.ORDER);
        plugin.channelLogout(calls);
        // By now the stub's loggedIn flag is cleared, so it sends event 14 and not 13, and the
        // test expects logout code -104.
        plugin.channelLogout(calls);
        plugin.channelExitGame(calls);
        // No stub call sends event 16; it comes only through sendEvent, as a player's action
        // would. The test expects it to reach the exit callback as a -112 cancel.
        UCGameSdk.defaultSdk().sendEvent(16);
        assertEquals(Arrays.asList(INIT_OK, LOGIN_OK, "pay 0 uc pay finish", "logout 0 uc logout success",
                "logout -104 uc logout failed", "exit 0 uc exit success", "exit -112 uc exit cancel"), calls.got);
    }

    @Test
    public void accountSwitchGoesToNotifyCallbackAndAFailedOneReportsNothing() {
        plugin.channelRealInit(calls);
        plugin.channelLogin(calls);
        UCGameSdk.defaultSdk().sendEvent(23);
        // The test expects only one auto logout line from these two switch events, and after them
        // a fresh login that works.
        UCGameSdk.defaultSdk().sendEvent(23);
        plugin.channelLogin(calls);
        plugin.channelLogout(calls);
        assertEquals(Arrays.asList(INIT_OK, LOGIN_OK, "auto logout", LOGIN_OK, "logout 0 uc logout success"), calls.got);
    }

    @Test
    public void verifyFailureReachesTheCaller() {
        plugin.channelRealInit(calls);
        plugin.channelLogin(calls);
        // Event 4 with an empty sid makes the stub's server check call onFailed(400, "sid is
        // empty"). The test expects the plug-in to pass this on as -101, with the message, code
        // and text joined by "|".
        UCGameSdk.defaultSdk().sendEvent(4, "");
        assertEquals(Arrays.asList(INIT_OK, LOGIN_OK, "login -101 uc verify failed|400|sid is empty"), calls.got);
    }

    @Test
    public void noEventReachesACallbackAfterDestroy() {
        plugin.channelRealInit(calls);
        plugin.onDestroy();
        // These are all the event numbers the SDK stub sends, plus 16 and 23, and the login event
        // 4 with a sid follows. After onDestroy none of them may add a line.
        for (int event : new int[] {1, 2, 8, 13, 14, 15, 16, 23}) {
            UCGameSdk.defaultSdk().sendEvent(event);
        }
        UCGameSdk.defaultSdk().sendEvent(4, "sid");
        assertEquals(Arrays.asList(INIT_OK), calls.got);
    }

    @Test
    public void failedOrMissingInitAndNoGameActivity() {
        // A cp_app_id of 0 gives gameId 0, which the stub counts as a failed init because it needs
        // gameId > 0, and it answers with event 2. The test expects -114 here, and then a pay
        // refused with -109 as not initialized.
        ComboConfig.setChannelValue("cp_app_id", "0");
        plugin.channelRealInit(calls);
        pay(HostExample.ORDER);
        // Without a game Activity, every call to the SDK stub throws its missing-Activity error.
        // The test expects init, login, logout and exit each to report their own code along with
        // that message.
        AppConfig.setGameActivity(null);
        plugin.channelRealInit(calls);
        plugin.channelLogin(calls);
        plugin.channelLogout(calls);
        plugin.channelExitGame(calls);
        pay(HostExample.ORDER);
        assertEquals(Arrays.asList("init -114 uc init failed", "pay -109 未初始化或正在初始化时，异常处理",
                "init -114 uc init error:activity is null", "login -103 uc login error:activity is null",
                "logout -106 uc logout error:activity is null", "exit -113 uc exit error:activity is null",
                "pay -109 activity为空，异常处理"), calls.got);
    }

    @Test
    public void payNeedsEveryOrderKeyFilled() {
        plugin.channelRealInit(calls);
        pay("not json");
        // Renaming sign leaves the JSON valid but without a sign key, and the test expects the
        // same -107 refusal as for text that is not JSON.
        pay(HostExample.ORDER.replace("\"sign\":", "\"signature\":"));
        // An empty accountId keeps every key in place, so the test expects a different refusal,
        // -109, and not -107. The SDK stub's pay rejects any empty parameter value.
        pay(HostExample.ORDER.replace("\"a-1\"", "\"\""));
        // Four lines: the init line plus one refusal for each pay.
        assertEquals(4, calls.got.size());
        assertTrue(calls.got.get(1).startsWith("pay -107 encodeOrder is not the type of json:"));
        assertTrue(calls.got.get(2).startsWith("pay -107 encodeOrder is not the type of json:"));
        assertEquals("pay -109 传入参数错误异常处理", calls.got.get(3));
    }

    @Test
    public void initParamsFollowTheHostConfig() {
        plugin.channelRealInit(calls);
        // The test expects orientation 0 from startHost to give LANDSCAPE and cp_app_id 123456 to
        // give gameId. The log text is the SDKParams map's toString, with ParamInfo's toString
        // inside it.
        assertEquals("initSdk {gameParams=ParamInfo{gameId=123456, orientation=LANDSCAPE}, game_had_request_permission=true}", lastSdkLog());
        AppConfig.setOrientation(1);
        plugin.channelRealInit(calls);
        assertTrue(lastSdkLog().contains("orientation=PORTRAIT"));
        ComboConfig.setChannelValue("cp_app_id", "12ab");
        // A cp_app_id that is not a number is expected to throw NumberFormatException out of
        // channelRealInit rather than reach the init callback.
        assertThrows(NumberFormatException.class, () -> plugin.channelRealInit(calls));
    }

    @Test
    public void roleIsReportedWithItsValuesOrDefaults() {
        plugin.channelRealInit(calls);
        plugin.channelGameEnter();
        plugin.channelCreateRole();
        plugin.channelLevelUp();
        String role = "submitRoleData {roleId=1001, roleName=Ayla, roleLevel=12, roleCTime=1700000000, zoneId=2, zoneName=Sky Island}";
        // channelGameEnter, channelCreateRole and channelLevelUp are each expected to submit the
        // same role, so the line shows up three times.
        assertEquals(3, ShadowLog.getLogsForTag("UCGameSdk").stream().filter(log -> log.msg.equals(role)).count());
        // This role has an empty server name, a null role name, a non-numeric level and no
        // extData. The test expects defaults: zoneName 1_region, roleName made from 1_region and
        // the role id, level 1, and the current time in seconds.
        ComboConfig.setRoleData(new ComboConfig.RoleData("2", "", "1001", null, "x", null));
        // The creation time is read back from the log and checked against the clock before and
        // after the call, because the default is only taken when the call runs.
        long before = System.currentTimeMillis() / 1000;
        plugin.channelGameEnter();
        long cTime = Long.parseLong(lastSdkLog().replaceAll(".*roleCTime=(\\d+).*", "$1"));
        assertTrue(cTime >= before && cTime <= System.currentTimeMillis() / 1000);
        assertEquals("submitRoleData {roleId=1001, roleName=1_region1001, roleLevel=1, roleCTime=" + cTime + ", zoneId=2, zoneName=1_region}", lastSdkLog());
    }
}
