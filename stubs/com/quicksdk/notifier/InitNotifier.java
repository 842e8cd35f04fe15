/*
 * Stand-in for the QuickSDK channel library's init notifier.
 */
package com.quicksdk.notifier;

public interface InitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);

}
