/*
 * Stand-in for the AkSDK framework's result callback: every result code goes to the one that
 * AkSDK holds.
 */
package cc.dkmproxy.framework.callback;

import org.json.JSONObject;

public interface AkResultCallback {

    void onResult(int code, JSONObject msgJson);

}
