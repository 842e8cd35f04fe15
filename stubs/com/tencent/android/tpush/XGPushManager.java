/*
 * Stand-in for the push service, whose server can't be had here: registering gives the device a
 * new token at once, and an account is bound to that token. Each call is written to
 * android.util.Log under the tag "Push".
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {

    static final String TAG = "Push";

    private static String token;
    private static String account;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        token = UUID.randomUUID().toString().replace("-", "");
        Log.d(TAG, "registerPush token=" + token);
        callback.onSuccess(token, 0);
    }

    public static void bindAccount(Context context, String account) {
        XGPushManager.account = account;
        Log.d(TAG, "bindAccount account=" + account + " token=" + token);
    }

}
