/*
 * Checks the account messages that reach the game: the ids reported at launch, the login built
 * from the signed-in account, the logout and an account switch on a second login. Each test starts
 * from GameHarness's launched, signed-out activity, whose launch messages were cleared from the
 * log.
 */
package com.tencent.tmgp.ttzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import cc.dkmproxy.framework.AkSDKConfig;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class AccountTest extends GameHarness {

    /**
     * The log is cleared first so onlyMessage sees just this call's LOGIN_CALLBACK, and it fails
     * unless exactly one arrives.
     */
    private JSONObject login() throws Exception {
        ShadowLog.clear();
        activity.Login("");
        return onlyMessage("LOGIN_CALLBACK");
    }

    @Test
    public void launchReportsTheConfiguredIds() throws Exception {
        // A second launch after the harness's own, whose INIT_CALLBACK was cleared, so this
        // launch's message is the only one.
        Robolectric.buildActivity(MainActivity.class).setup();
        JSONObject init = onlyMessage("INIT_CALLBACK");
        assertEquals("1001", init.getString("game_id"));
        assertEquals("2001", init.getString("partner_id"));
        assertEquals("3001", init.getString("channel_id"));
        assertEquals("ttzg_pkg_1", init.getString("game_pkg"));
    }

    @Test
    public void loginReachesTheGameWithTheAdaptersFields() throws Exception {
        JSONObject login = login();
        // The uid and token must equal those AkSDKConfig holds after login, so the game gets the
        // signed-in account.
        assertEquals(AkSDKConfig.sUid, login.getString("uid"));
        assertEquals(AkSDKConfig.sToken, login.getString("token"));
        assertFalse(login.getString("token").isEmpty());
        // The first QuickSDK line must be the channel login with that same uid.
        assertEquals("login " + login.getString("uid"), logs("QuickSDK").get(0));
        assertEquals("9187", login.getString("platform"));
        assertEquals("2001", login.getString("partner_id"));
        assertEquals("ttzg_pkg_1", login.getString("gamepkg"));
        assertEquals(1, login.getInt("versionCode"));
        assertEquals("1.0", login.getString("versionName"));
    }

    @Test
    public void logoutReportsTheSignedInAccount() throws Exception {
        JSONObject login = login();
        // Cleared after login so the inbox holds only what Logout sends.
        ShadowLog.clear();
        activity.Logout("");
        List<JSONObject> logouts = inbox("LOGOUT_CALLBACK");
        assertFalse(logouts.isEmpty());
        // More than one LOGOUT_CALLBACK may arrive, and every one must carry the account that was
        // signed in.
        for (JSONObject logout : logouts) {
            assertEquals(login.getString("uid"), logout.getString("uid"));
            assertEquals(login.getString("account"), logout.getString("account"));
        }
    }

    @Test
    public void secondLoginSwitchesTheAccount() throws Exception {
        JSONObject first = login();
        ShadowLog.clear();
        activity.Login("");
        // With an account signed in, a second Login must send exactly two messages in this order:
        // a logout carrying the first uid, then a login with a new uid that AkSDKConfig now holds.
        List<JSONObject> messages = inbox();
        assertEquals(2, messages.size());
        assertEquals("LOGOUT_CALLBACK", messages.get(0).getString("msgName"));
        assertEquals(first.getString("uid"), messages.get(0).getJSONObject("data").getString("uid"));
        assertEquals("LOGIN_CALLBACK", messages.get(1).getString("msgName"));
        JSONObject second = messages.get(1).getJSONObject("data");
        assertNotEquals(first.getString("uid"), second.getString("uid"));
        assertEquals(AkSDKConfig.sUid, second.getString("uid"));
    }

}
