/*
 * Stand-in for the AkSDK framework's string helpers.
 */
package cc.dkmproxy.framework.util;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {

    /**
     * The object for lenient JSON text such as {msg:'登录失败'}, or an empty one when the text
     * can't be read.
     */
    public static JSONObject toJSON(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

}
