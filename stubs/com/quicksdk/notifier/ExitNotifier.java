/*
 * Stand-in for the QuickSDK channel library's exit notifier.
 */
package com.quicksdk.notifier;

public interface ExitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);

}
