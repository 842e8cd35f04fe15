package com.tencent.tmgp.ttzg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches the app as Android does (the manifest's application, then MainActivity created, started
 * and resumed) and reads what reached the game from the Unity stand-in's log. The stand-ins keep
 * their state across tests, so each test starts signed out, with the log cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.Logout("");
        ShadowLog.clear();
    }

    /** Every message that reached the game, as {"msgName":...,"data":...}. */
    protected static List<JSONObject> inbox() throws JSONException {
        List<JSONObject> messages = new ArrayList<JSONObject>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(new JSONObject(item.msg.substring(item.msg.indexOf(' ') + 1)));
        }
        return messages;
    }

    /** The data of each message of that name that reached the game. */
    protected static List<JSONObject> inbox(String msgName) throws JSONException {
        List<JSONObject> data = new ArrayList<JSONObject>();
        for (JSONObject message : inbox()) {
            if (message.getString("msgName").equals(msgName)) {
                data.add(message.getJSONObject("data"));
            }
        }
        return data;
    }

    /** The data of the one message of that name that reached the game. */
    protected static JSONObject onlyMessage(String msgName) throws JSONException {
        List<JSONObject> data = inbox(msgName);
        assertEquals(1, data.size());
        return data.get(0);
    }

    /** The messages logged under a stand-in's tag. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
