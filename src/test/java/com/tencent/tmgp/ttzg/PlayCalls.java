package com.tencent.tmgp.ttzg;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the Unity game's part. It launches the app as Android does, with the log on
 * standard output, then makes the game's calls from the file named by -Dcalls, one a line as
 * "MethodName argument", printing what each returns. Not run by a plain mvn test:
 * mvn -q test -Dtest=PlayCalls -Dcalls=calls.txt
 */
@RunWith(PlayCalls.LoggingRunner.class)
public class PlayCalls {

    /** Sends Robolectric's log to standard output from the application's start on. */
    public static class LoggingRunner extends RobolectricTestRunner {
        public LoggingRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
            System.setProperty("robolectric.logging", "stdout");
        }
    }

    @Test
    public void play() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
            if (line.isBlank()) {
                continue;
            }
            String[] call = line.trim().split(" ", 2);
            String argument = call.length > 1 ? call[1] : "";
            System.out.println("> " + line.trim());
            Method method = find(call[0]);
            Object result;
            if (method.getParameterCount() == 0) {
                result = method.invoke(activity);
            } else if (method.getParameterTypes()[0] == float.class) {
                result = method.invoke(activity, Float.parseFloat(argument));
            } else {
                result = method.invoke(activity, argument);
            }
            if (method.getReturnType() != void.class) {
                System.out.println("< " + result);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Method find(String name) throws NoSuchMethodException {
        for (Method method : MainActivity.class.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        throw new NoSuchMethodException(name);
    }

}
