/*
 * Checks dictation and push. StartRecording, StopRecord and CancelRecord drive recognition, whose
 * status, volume and text reach the game as messages, and say sets what will be heard before
 * recording starts. Launch registers for push, and BindXingeAccount must bind the account with
 * that registration's token.
 */
package com.tencent.tmgp.ttzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class SpeechAndPushTest extends GameHarness {

    private static final String RECORDING = "{\"filePath\":\"/sdcard/speech.wav\"}";

    /** What the stand-in recogniser will hear, one spoken segment a line. */
    private void say(String... segments) throws Exception {
        // Writes speech.txt in the activity's files directory, replacing whatever an earlier say
        // wrote.
        Files.write(new File(activity.getFilesDir(), "speech.txt").toPath(), List.of(segments), StandardCharsets.UTF_8);
    }

    private static List<String> speechStatuses() throws Exception {
        List<String> statuses = new ArrayList<String>();
        for (JSONObject data : inbox("SPEECH_CALLBACK")) {
            statuses.add(data.getString("status"));
        }
        return statuses;
    }

    @Test
    public void dictationSendsTheRecognisedText() throws Exception {
        say("今天 天气", "很好");
        activity.StartRecording(RECORDING);
        // Starting sends only the begin status at once.
        assertEquals(List.of("begin"), speechStatuses());
        List<JSONObject> volumes = inbox("UPDATE_VOLUME_CHANGE_CALLBACK");
        // Two segments give two volume messages, the first at 5.
        assertEquals(2, volumes.size());
        assertEquals(5, volumes.get(0).getInt("volume"));

        activity.StopRecord("");
        assertEquals(List.of("begin", "end"), speechStatuses());
        JSONObject recognized = onlyMessage("RECOGNIZE_CALLBACK");
        assertTrue(recognized.getBoolean("code"));
        // The segments come back joined with no space, "今天 天气" and "很好" giving "今天天气很好", together
        // with the file path from the start call.
        assertEquals("今天天气很好", recognized.getString("text"));
        assertEquals("/sdcard/speech.wav", recognized.getString("filePath"));

        ShadowLog.clear();
        // A second round after clearing the log must give only the new text, with nothing kept
        // from the first.
        say("再见");
        activity.StartRecording(RECORDING);
        activity.StopRecord("");
        assertEquals("再见", inbox("RECOGNIZE_CALLBACK").get(0).getString("text"));
    }

    @Test
    public void cancelledOrUnstartedDictationGivesNoText() throws Exception {
        say("你好");
        activity.StartRecording(RECORDING);
        activity.CancelRecord("");
        // A stop after cancel must give no text.
        activity.StopRecord("");
        assertTrue(inbox("RECOGNIZE_CALLBACK").isEmpty());

        ShadowLog.clear();
        // A start argument that is not JSON, or that has no filePath, must send nothing at all.
        activity.StartRecording("not json");
        activity.StartRecording("{\"path\":\"a.wav\"}");
        assertTrue(inbox().isEmpty());
    }

    @Test
    public void stopWithNothingSaidReportsAnError() throws Exception {
        // With no speech file, the recogniser hears nothing.
        new File(activity.getFilesDir(), "speech.txt").delete();
        activity.StartRecording(RECORDING);
        activity.StopRecord("");
        // Stopping then adds a third status, error, whose content mentions no speech, and sends no
        // text.
        assertEquals(List.of("begin", "end", "error"), speechStatuses());
        assertTrue(inbox("SPEECH_CALLBACK").get(2).getString("content").contains("no speech"));
        assertTrue(inbox("RECOGNIZE_CALLBACK").isEmpty());
    }

    @Test
    public void unreadableResultGivesEmptyText() {
        // A result cut off inside "ws" makes parseIatResult fail before reading any word, so it
        // returns an empty string.
        assertEquals("", JsonParser.parseIatResult("{\"sn\":1,\"ws\":["));
    }

    @Test
    public void launchRegistersForPushAndBindsTheAccount() {
        MainActivity launched = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second Push log line must be the registration; the token after its prefix is kept.
        String registered = logs("Push").get(1);
        assertTrue(registered, registered.startsWith("registerPush token="));
        String token = registered.substring("registerPush token=".length());

        launched.BindXingeAccount("player1");
        // Binding must log the account together with the token that registration gave.
        assertEquals("bindAccount account=player1 token=" + token, logs("Push").get(2));
    }

}
