/*
 * Stand-in for the AkSDK framework's settings: the properties file ak_config.properties in the
 * app's assets, loaded when the application starts.
 */
package cc.dkmproxy.framework.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class PlatformConfig {

    private static final String FILE = "ak_config.properties";

    private static PlatformConfig instance;

    private final Properties data = new Properties();

    public static PlatformConfig getInstance() {
        if (instance == null) {
            instance = new PlatformConfig();
        }
        return instance;
    }

    public void load(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(FILE), StandardCharsets.UTF_8)) {
            data.clear();
            data.load(reader);
        } catch (IOException e) {
            AKLogUtil.e("PlatformConfig", "can't read " + FILE + ": " + e);
        }
    }

    public String getData(String key, String defaultValue) {
        return data.getProperty(key, defaultValue);
    }

}
