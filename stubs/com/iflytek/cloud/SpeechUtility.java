/*
 * Stand-in for the speech service's setup, which can't be had here: it registers the app id
 * given as "appid=..."; recognisers can be made only once it has run.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final String appId;

    private SpeechUtility(String appId) {
        this.appId = appId;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        String appId = null;
        for (String param : params.split(",")) {
            if (param.startsWith("appid=")) {
                appId = param.substring("appid=".length());
            }
        }
        Log.d(SpeechRecognizer.TAG, "createUtility appid=" + appId);
        utility = new SpeechUtility(appId);
        return utility;
    }

    static SpeechUtility getUtility() {
        return utility;
    }

}
