/*
 * Stand-in for the speech service's cloud dictation, which can't be had here: it has no
 * microphone, so what the user says is the text of speech.txt in the app's files directory, one
 * spoken segment a line, words split by spaces. It calls back at once, on the calling thread, and
 * writes the calls it takes to android.util.Log under the tag "Speech".
 */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {

    static final String TAG = "Speech";

    private static final int NO_SPEECH = 1;

    private final Context context;
    private final HashMap<String, String> parameters = new HashMap<String, String>();
    private RecognizerListener listener;
    private List<String> segments;

    private SpeechRecognizer(Context context) {
        this.context = context;
    }

    /**
     * Null until SpeechUtility.createUtility has run.
     */
    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (SpeechUtility.getUtility() == null) {
            Log.d(TAG, "createRecognizer: no utility");
            return null;
        }
        Log.d(TAG, "createRecognizer");
        SpeechRecognizer recognizer = new SpeechRecognizer(context);
        initListener.onInit(0);
        return recognizer;
    }

    /**
     * Keeps the value; the key "params" with null clears them all.
     */
    public void setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
    }

    /**
     * Hears speech.txt: onBeginOfSpeech, then one onVolumeChanged per segment, its volume the
     * segment's length capped at 30.
     */
    public int startListening(RecognizerListener listener) {
        Log.d(TAG, "startListening " + parameters.get("asr_audio_path"));
        this.listener = listener;
        segments = new ArrayList<String>();
        try {
            for (String line : Files.readAllLines(new File(context.getFilesDir(), "speech.txt").toPath(),
                    StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    segments.add(line.trim());
                }
            }
        } catch (IOException e) {
            Log.d(TAG, "nothing to hear: " + e);
        }
        listener.onBeginOfSpeech();
        for (String segment : segments) {
            listener.onVolumeChanged(Math.min(segment.length(), 30), segment.getBytes(StandardCharsets.UTF_8));
        }
        return 0;
    }

    /**
     * onEndOfSpeech, then one result per segment, the last flagged as such; with nothing heard,
     * an error instead of results.
     */
    public void stopListening() {
        Log.d(TAG, "stopListening");
        RecognizerListener current = listener;
        if (current == null) {
            return;
        }
        listener = null;
        current.onEndOfSpeech();
        if (segments.isEmpty()) {
            current.onError(new SpeechError(NO_SPEECH, "no speech"));
            return;
        }
        for (int i = 0; i < segments.size(); i++) {
            boolean isLast = i == segments.size() - 1;
            current.onResult(new RecognizerResult(resultJson(i + 1, isLast, segments.get(i))), isLast);
        }
    }

    public void cancel() {
        Log.d(TAG, "cancel");
        listener = null;
    }

    /**
     * {"sn":sn,"ls":isLast,"ws":[{"cw":[{"w":word}]},...]}
     */
    private static String resultJson(int sn, boolean isLast, String segment) {
        JSONObject result = new JSONObject();
        try {
            JSONArray ws = new JSONArray();
            for (String word : segment.split("\\s+")) {
                JSONObject candidate = new JSONObject().put("w", word);
                ws.put(new JSONObject().put("cw", new JSONArray().put(candidate)));
            }
            result.put("sn", sn).put("ls", isLast).put("ws", ws);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

}
