/*
 * Stand-in for the push service's settings, which can't be had here: it keeps the debug flag.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushConfig {

    private static boolean debug;

    public static void enableDebug(Context context, boolean debug) {
        Log.d(XGPushManager.TAG, "enableDebug " + debug);
        XGPushConfig.debug = debug;
    }

}
