/*
 * Checks the calls passed on to the channel, read as lines under the QuickSDK log tag: role
 * reports, ExtendFunc's configured values and unknown methods, the timed showLogo answer, and
 * pause and resume.
 */
package com.tencent.tmgp.ttzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class ChannelTest extends GameHarness {

    private static final String ROLE = "{\"roleId\":\"r1\",\"roleName\":\"n\",\"roleLevel\":\"12\",\"serverId\":\"s1\","
            + "\"serverName\":\"S1\",\"roleCreateTime\":\"1700000000\",\"roleLevelTime\":\"1700000100\"}";
    /**
     * Each role report must log this prefix and then isCreate, which is true only for the
     * create-role call.
     */
    private static final String REPORT = "setGameRoleInfo serverID=s1 roleID=r1 roleName=n level=12 isCreate=";

    @Test
    public void roleReportsReachTheChannel() {
        activity.SendCreateRoleMsg(ROLE);
        activity.SendEnterGameMsg(ROLE);
        activity.SendLevelUpdateMsg(ROLE);
        assertEquals(List.of(REPORT + "true", REPORT + "false", REPORT + "false"), logs("QuickSDK"));
    }

    @Test
    public void roleReportWithAFieldMissingReachesNothing() {
        // Renaming roleLevelTime leaves out a field the report needs, and then no role report may
        // reach the channel.
        activity.SendLevelUpdateMsg(ROLE.replace("roleLevelTime", "levelTime"));
        assertTrue(logs("QuickSDK").isEmpty());
    }

    @Test
    public void configuredValuesAndUnknownCalls() {
        assertEquals("3001", activity.ExtendFunc("{\"method\":\"getChannelId\"}"));
        assertEquals("ttzg_pkg_1", activity.getGamePkg());
        // An unknown method, or text that is not JSON, gives an empty string.
        assertEquals("", activity.ExtendFunc("{\"method\":\"noSuchMethod\"}"));
        assertEquals("", activity.ExtendFunc("not json"));
    }

    @Test
    public void showLogoAnswersOnceShowTimeHasPassed() throws Exception {
        activity.ExtendFunc("{\"method\":\"showLogo\",\"logo\":\"logo.png\",\"showTime\":2000,\"messageName\":\"LOGO_DONE\"}");
        // Advances the main looper's clock 1999 ms, one short of showTime, so no answer is due
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertTrue(inbox("LOGO_DONE").isEmpty());

        // One more millisecond reaches 2000, and the answer arrives with code "0" under the
        // messageName given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("0", onlyMessage("LOGO_DONE").getString("code"));
    }

    @Test
    public void pauseAndResumeReachTheChannel() {
        controller.pause().resume();
        // Each channel line carries the activity's toString, and the list also checks the order:
        // pause, then resume.
        assertEquals(List.of("onPause " + activity, "onResume " + activity), logs("QuickSDK"));
    }

}
