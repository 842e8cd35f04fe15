/*
 * Stand-in for the QuickSDK channel library's settings, the channel's sign-in and billing
 * service, which can't be had here. It keeps the notifiers that Sdk, User and Payment answer
 * through, and writes each call it takes to android.util.Log under the tag "QuickSDK". This
 * channel has no exit dialog of its own.
 */
package com.quicksdk;

import android.util.Log;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {

    static final String TAG = "QuickSDK";

    private static QuickSDK instance;

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static QuickSDK getInstance() {
        if (instance == null) {
            instance = new QuickSDK();
        }
        return instance;
    }

    public void setIsLandScape(boolean isLandScape) {
        Log.d(TAG, "setIsLandScape " + isLandScape);
    }

    public QuickSDK setInitNotifier(InitNotifier notifier) {
        Log.d(TAG, "setInitNotifier");
        initNotifier = notifier;
        return this;
    }

    public QuickSDK setLoginNotifier(LoginNotifier notifier) {
        Log.d(TAG, "setLoginNotifier");
        loginNotifier = notifier;
        return this;
    }

    public QuickSDK setLogoutNotifier(LogoutNotifier notifier) {
        Log.d(TAG, "setLogoutNotifier");
        logoutNotifier = notifier;
        return this;
    }

    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        Log.d(TAG, "setSwitchAccountNotifier");
        switchAccountNotifier = notifier;
        return this;
    }

    public QuickSDK setPayNotifier(PayNotifier notifier) {
        Log.d(TAG, "setPayNotifier");
        payNotifier = notifier;
        return this;
    }

    public QuickSDK setExitNotifier(ExitNotifier notifier) {
        Log.d(TAG, "setExitNotifier");
        exitNotifier = notifier;
        return this;
    }

    public boolean isShowExitDialog() {
        Log.d(TAG, "isShowExitDialog false");
        return false;
    }

}
