/*
 * Checks that a battery broadcast reaches the game as BATTERY_CHANGE_CALLBACK when GetBatteryValue
 * is called, and that with SpeechUtility's instance cleared no battery state is sent while
 * teardown still runs.
 */
package com.tencent.tmgp.ttzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;

import com.iflytek.cloud.SpeechUtility;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class BatteryTest extends GameHarness {

    /**
     * Broadcasts one ACTION_BATTERY_CHANGED, runs the main looper so the registered receiver gets
     * it, then asks for the value and returns the single message sent.
     */
    private JSONObject batteryAfter(int level, int scale, int status) throws Exception {
        ShadowLog.clear();
        Intent changed = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_STATUS, status);
        activity.sendBroadcast(changed);
        runMainLooper();
        activity.GetBatteryValue("");
        return onlyMessage("BATTERY_CHANGE_CALLBACK");
    }

    @Test
    public void batteryStateReachesTheGame() throws Exception {
        JSONObject charging = batteryAfter(42, 100, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(42, charging.getInt("level"));
        assertTrue(charging.getBoolean("charging"));

        JSONObject discharging = batteryAfter(7, 50, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // BatteryReceiver's integer percentage gives 7 * 100 / 50 = 14, and a discharging status
        // is neither charging nor full.
        assertEquals(14, discharging.getInt("level"));
        assertFalse(discharging.getBoolean("charging"));
    }

    @Test
    public void withoutARecogniserNoBatteryIsSentAndDestroyStillRuns() throws Exception {
        // SpeechUtility's static utility field is set to null by reflection before a new launch.
        Field utility = SpeechUtility.class.getDeclaredField("utility");
        utility.setAccessible(true);
        utility.set(null, null);
        ActivityController<MainActivity> unready = Robolectric.buildActivity(MainActivity.class).setup();
        unready.get().GetBatteryValue("");
        assertTrue(inbox("BATTERY_CHANGE_CALLBACK").isEmpty());
        // Pausing, stopping and destroying must not throw with that field null.
        unready.pause().stop().destroy();
    }

}
