/*
 * Stand-in for the AkSDK framework's server, which can't be had here: it answers at once, on the
 * calling thread, from what it is given. authLogin signs the channel's user in to the framework,
 * and SdkParentOrderId opens an order for a payment.
 */
package cc.dkmproxy.framework.util;

import android.content.Context;
import android.text.TextUtils;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.openapi.AkSDK;

import java.util.SortedMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AKHttpUtil {

    public interface SuccessCallback {
        void onSuccess(JSONObject data);

        void onFaile(String msg);
    }

    private static int orderCount;

    /**
     * With a non-empty cp_uid and cp_token the user is signed in: the framework's account is
     * set, the callback gets {"uid","account","token"}, and the result callback gets the same
     * data as code 3 (login succeeded).
     */
    public static void authLogin(SortedMap<String, String> params, SuccessCallback callback) {
        AKLogUtil.d("authLogin " + params);
        String uid = params.get("cp_uid");
        String token = params.get("cp_token");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            callback.onFaile("cp_uid and cp_token are required");
            return;
        }
        AkSDKConfig.sUid = uid;
        AkSDKConfig.sAccount = uid;
        AkSDKConfig.sToken = token;

        JSONObject data = new JSONObject();
        try {
            data.put("uid", uid);
            data.put("account", uid);
            data.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onSuccess(data);
        AkSDK.getInstance().getResultCallback().onResult(3, data);
    }

    /**
     * Opens an order for the payment: a new order id made from the game's bill and a running
     * number, paid directly through the channel (payType 1).
     */
    public static void SdkParentOrderId(Context context, AkPayParam param, SuccessCallback callback) {
        String orderId = param.getCpBill() + "-" + (++orderCount);
        AKLogUtil.d("SdkParentOrderId " + orderId);

        JSONObject data = new JSONObject();
        try {
            data.put("orderId", orderId);
            data.put("payType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onSuccess(data);
    }

}
