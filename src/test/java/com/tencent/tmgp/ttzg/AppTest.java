/*
 * Checks the activity's device and lifecycle calls: screen brightness, string resources read by
 * name, the back key's exit dialog and restarting the game. Process kills are read through
 * ShadowProcess, and System.exit is turned into an exception by a temporary SecurityManager so the
 * JVM running the tests keeps going.
 */
package com.tencent.tmgp.ttzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

public class AppTest extends GameHarness {

    @Test
    public void brightnessFollowsTheSystemUntilTheGameSetsIt() {
        // A value the game set is read back within 0.0001.
        activity.SetScreenBrightnessN(0.3f);
        assertEquals(0.3f, activity.GetScreenBrightnessN(), 0.0001f);

        // A fresh activity, where the game has set nothing, must report a negative brightness.
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(fresh.GetScreenBrightnessN() < 0);
    }

    @Test
    public void pkgConfigStringReadsStringResourcesByName() {
        assertEquals("TTZG", activity.GetPkgConfigString("app_name"));
        // A name with no string resource gives an empty string rather than an error.
        assertEquals("", activity.GetPkgConfigString("no_such_key"));
    }

    /**
     * Sends a back key-down and returns the dialog it must show, failing unless that dialog is
     * showing with this title.
     */
    private AlertDialog pressBack() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void backKeyConfirmDialogCanBeCancelled() {
        AlertDialog dialog = pressBack();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The looper is run so that any work the click posted is done before the checks.
        runMainLooper();

        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // Cancelling must neither finish the activity nor kill the process.
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @SuppressWarnings("removal")
    @Test
    public void backKeyConfirmDialogEndsTheApp() {
        AlertDialog dialog = pressBack();
        // The old manager is kept to be put back in finally, so later tests run under it again.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                // Turns System.exit into a SecurityException carrying the status, so the test sees
                // the call instead of the JVM ending.
                throw new SecurityException("System.exit(" + status + ")");
            }

            // Every other permission check passes, so only exit is blocked.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The exit runs in work that the click posted, so it surfaces when the looper runs.
            assertThrows(SecurityException.class, GameHarness::runMainLooper);
        } finally {
            System.setSecurityManager(previous);
        }
        // By the time of the exit the activity must have finished and the process been killed.
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void restartLaunchesTheGameAgain() throws InterruptedException {
        // Restart must finish the activity at once.
        activity.RestartApplication("");
        assertTrue(activity.isFinishing());

        // The relaunch thread starts the game, then kills the process: wait for both.
        for (int i = 0; i < 100 && !ShadowProcess.wasKilled(android.os.Process.myPid()); i++) {
            // At most 100 checks 50 ms apart, about five seconds; if no kill is seen the loop ends
            // and the checks below still run.
            Thread.sleep(50);
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The relaunch must target MainActivity, with FLAG_ACTIVITY_CLEAR_TOP found by masking the
        // flags.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

}
