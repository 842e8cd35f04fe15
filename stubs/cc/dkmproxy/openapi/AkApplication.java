/*
 * Stand-in for the AkSDK framework's application class: its onCreate loads the framework's
 * settings (PlatformConfig) from the app's assets.
 */
package cc.dkmproxy.openapi;

import android.app.Application;

import cc.dkmproxy.framework.util.PlatformConfig;

public class AkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PlatformConfig.getInstance().load(this);
    }

}
