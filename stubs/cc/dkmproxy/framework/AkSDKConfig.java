/*
 * Stand-in for the AkSDK framework's shared state: the configured ids, the signed-in account
 * and the last role reported for each event, with the init and login flags.
 */
package cc.dkmproxy.framework;

import cc.dkmproxy.framework.bean.AkRoleParam;

public class AkSDKConfig {

    public static String AK_GAMEID;
    public static String AK_PARTNERID;
    public static String AK_CHANNEL_ID;

    public static String sUid;
    public static String sAccount;
    public static String sToken;

    public static AkRoleParam onCreateRoleInfo;
    public static AkRoleParam onEnterRoleInfo;
    public static AkRoleParam onLevelUpRoleInfo;

    private static AkSDKConfig instance;

    private boolean isInit;
    private boolean isLogin;

    public static AkSDKConfig getInstance() {
        if (instance == null) {
            instance = new AkSDKConfig();
        }
        return instance;
    }

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

}
