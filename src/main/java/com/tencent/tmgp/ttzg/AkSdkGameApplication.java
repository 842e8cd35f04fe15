/*
 * Registers the speech library with the app id from Config while the application is created,
 * before the parent application's own onCreate runs.
 */
package com.tencent.tmgp.ttzg;

import android.content.Context;

import cc.dkmproxy.openapi.AkApplication;

import com.iflytek.cloud.SpeechUtility;

public class AkSdkGameApplication extends AkApplication {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

	}


    @Override
	public void onCreate() {
        SpeechUtility.createUtility(this, "appid=" + Config.xfAppId);
		super.onCreate();
	}

}
