/*
 * Reads the text out of one dictation result of the speech service. The result holds "ws", an
 * array of word slots, each with "cw", an array of candidate words; the text is the first
 * candidate's "w" of each slot, in order.
 */
package com.tencent.tmgp.ttzg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * ws [[今天],[天气]] gives "今天天气"; on JSON that can't be read, the stack trace is printed
     * and the words read so far are returned.
     */
    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                ret.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

}
