/*
 * Receives the channel adapter's results: MainActivity registers one through
 * SDKInterface.setResultCallback, and the adapter calls it with a result code and its JSON.
 */
package com.tencent.tmgp.ttzg;

import org.json.JSONObject;

public interface SDKResult {

    public void onResult(int code, JSONObject result);

}
