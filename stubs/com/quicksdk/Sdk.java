/*
 * Stand-in for the QuickSDK channel library's start and lifecycle: init answers through the init
 * notifier, exit through the exit notifier, and the lifecycle calls are only written to the log.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {

    private static Sdk instance;

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    /**
     * Succeeds when both the product code and the product key are given.
     */
    public void init(Activity activity, String productCode, String productKey) {
        Log.d(QuickSDK.TAG, "init " + productCode);
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            QuickSDK.getInstance().initNotifier.onFailed("product code and key are required", "");
        } else {
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void onCreate(Activity activity) {
        Log.d(QuickSDK.TAG, "onCreate " + activity);
    }

    public void onStart(Activity activity) {
        Log.d(QuickSDK.TAG, "onStart " + activity);
    }

    public void onRestart(Activity activity) {
        Log.d(QuickSDK.TAG, "onRestart " + activity);
    }

    public void onPause(Activity activity) {
        Log.d(QuickSDK.TAG, "onPause " + activity);
    }

    public void onResume(Activity activity) {
        Log.d(QuickSDK.TAG, "onResume " + activity);
    }

    public void onStop(Activity activity) {
        Log.d(QuickSDK.TAG, "onStop " + activity);
    }

    public void onDestroy(Activity activity) {
        Log.d(QuickSDK.TAG, "onDestroy " + activity);
    }

    public void onNewIntent(Intent intent) {
        Log.d(QuickSDK.TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(QuickSDK.TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void exit(Activity activity) {
        Log.d(QuickSDK.TAG, "exit " + activity);
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

}
