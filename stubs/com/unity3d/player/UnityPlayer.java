/*
 * Stand-in for the Unity engine's player, which can't run here. The view is a plain FrameLayout,
 * and every message sent to a game object is written to android.util.Log under the tag "Unity":
 * that log is the game's inbox for runs and tests, one line a message as
 * "<gameObject>.<method> <message>".
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + " " + message);
    }

}
