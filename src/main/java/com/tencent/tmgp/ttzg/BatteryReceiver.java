/*
 * Keeps the latest battery state from ACTION_BATTERY_CHANGED broadcasts: the level as a whole
 * percentage of the scale, and whether the battery is charging or full. SendBatteryChangeMsg
 * sends the last state kept to the game as BATTERY_CHANGE_CALLBACK.
 */
package com.tencent.tmgp.ttzg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryReceiver extends BroadcastReceiver {

    private int level;
    private boolean charging;

    /**
     * Made by the activity that registers it; the messages go out through the static
     * MainActivity.SendMessage.
     */
    public BatteryReceiver(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        level = rawLevel * 100 / scale;

        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public void SendBatteryChangeMsg() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("level", level);
            obj.put("charging", charging);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainActivity.SendMessage("BATTERY_CHANGE_CALLBACK", obj);
    }

}
