/*
 * Stand-in for the AkSDK framework's logger: every line goes to android.util.Log under the tag
 * "AkSDK", which is where runs and tests read what the framework stand-in did.
 */
package cc.dkmproxy.framework.util;

import android.util.Log;

public class AKLogUtil {

    public static final String TAG = "AkSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

}
