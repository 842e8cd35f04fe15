/*
 * Holds the speech platform app id, which the application reads at startup.
 */
package com.tencent.tmgp.ttzg;

public class Config {
    /**
     * 讯飞开放平台APPID
     */
    public static final String xfAppId = "YOUR_XF_APP_ID";
}
