/*
 * Stand-in for the QuickSDK channel library's logout notifier.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String message, String trace);

}
