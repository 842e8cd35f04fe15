/*
 * Stand-in for the AkSDK framework's front, which the game's adapter calls. It is the program that
 * loads the channel plug-in: init starts ProxyPluginSDK, and login, payment, role reports and the
 * activity's lifecycle are handed on to it. Calls that end here are written to the log through
 * AKLogUtil.
 */
package cc.dkmproxy.openapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.bean.AkRoleParam;
import cc.dkmproxy.framework.callback.AkResultCallback;
import cc.dkmproxy.framework.callback.IShowLogoCallBack;
import cc.dkmproxy.framework.util.AKLogUtil;
import cc.dkmproxy.framework.util.PlatformConfig;
import cc.raltato.bingguo.ProxyPluginSDK;

public class AkSDK {

    private static AkSDK instance;

    private AkResultCallback resultCallback;
    private Activity activity;
    private boolean isCpExitGame;

    public static AkSDK getInstance() {
        if (instance == null) {
            instance = new AkSDK();
        }
        return instance;
    }

    private AkSDK() {
    }

    public void setResultCallback(AkResultCallback callback) {
        this.resultCallback = callback;
    }

    public AkResultCallback getResultCallback() {
        return resultCallback;
    }

    public void init(Activity activity) {
        this.activity = activity;
        AkSDKConfig.AK_GAMEID = PlatformConfig.getInstance().getData("AK_GAMEID", "");
        AkSDKConfig.AK_PARTNERID = PlatformConfig.getInstance().getData("AK_PARTNERID", "");
        AkSDKConfig.AK_CHANNEL_ID = PlatformConfig.getInstance().getData("AK_CHANNEL_ID", "");
        ProxyPluginSDK.getInstance().initChannelSDK();
    }

    public Activity getActivity() {
        return activity;
    }

    public void login() {
        ProxyPluginSDK.getInstance().login();
    }

    /**
     * Ends the framework's session, so that a payment asks for a login again, then lets the
     * plug-in sign the channel's account out.
     */
    public void logout() {
        AkSDKConfig.sUid = null;
        AkSDKConfig.sAccount = null;
        AkSDKConfig.sToken = null;
        AkSDKConfig.getInstance().setIsLogin(false);
        ProxyPluginSDK.getInstance().logout();
    }

    public void pay(AkPayParam param) {
        ProxyPluginSDK.getInstance().localpay(param);
    }

    public void createRole(AkRoleParam role) {
        AkSDKConfig.onCreateRoleInfo = role;
        ProxyPluginSDK.getInstance().createRole();
    }

    public void enterGame(AkRoleParam role) {
        AkSDKConfig.onEnterRoleInfo = role;
        ProxyPluginSDK.getInstance().enterGame();
    }

    public void roleUpLevel(AkRoleParam role) {
        AkSDKConfig.onLevelUpRoleInfo = role;
        ProxyPluginSDK.getInstance().roleUpLevel();
    }

    public void onCreate(Bundle savedInstanceState) {
        AKLogUtil.d("onCreate " + savedInstanceState);
    }

    public void onStart() {
        ProxyPluginSDK.getInstance().onStart();
    }

    public void onRestart() {
        ProxyPluginSDK.getInstance().onRestart();
    }

    public void onPause() {
        ProxyPluginSDK.getInstance().onPause();
    }

    public void onResume() {
        ProxyPluginSDK.getInstance().onResume();
    }

    public void onStop() {
        ProxyPluginSDK.getInstance().onStop();
    }

    public void onDestroy() {
        ProxyPluginSDK.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        ProxyPluginSDK.getInstance().onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ProxyPluginSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        AKLogUtil.d("onSaveInstanceState " + outState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        AKLogUtil.d("onConfigurationChanged " + newConfig);
    }

    public boolean onBackPressed() {
        return ProxyPluginSDK.getInstance().onBackPressed();
    }

    public void setIsCpExitGame(boolean isCpExitGame) {
        this.isCpExitGame = isCpExitGame;
    }

    public String getGamePkg() {
        return PlatformConfig.getInstance().getData("AK_GAME_PKG", "");
    }

    public String getSdkPartnerid() {
        return PlatformConfig.getInstance().getData("AK_PARTNERID", "");
    }

    public String getChannelId() {
        return PlatformConfig.getInstance().getData("AK_CHANNEL_ID", "");
    }

    /**
     * Shows the logo for showTime milliseconds, then reports it finished on the main thread.
     */
    public void showLogo(Activity activity, final String logo, final int showTime,
                         final IShowLogoCallBack callBack) {
        AKLogUtil.d("showLogo " + logo + " " + showTime);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callBack.onFinished(logo, showTime);
            }
        }, showTime);
    }

    public void openCustomerserviceCenter() {
        AKLogUtil.d("openCustomerserviceCenter");
    }

    public void CheckUpdateStart(AkRoleParam role) {
        AKLogUtil.d("CheckUpdateStart roleId=" + role.getRoleId() + " serverId=" + role.getServerId());
    }

    public void CheckUpdateFinish(AkRoleParam role) {
        AKLogUtil.d("CheckUpdateFinish roleId=" + role.getRoleId() + " serverId=" + role.getServerId());
    }

    public void ClickEnterGameButton(AkRoleParam role) {
        AKLogUtil.d("ClickEnterGameButton roleId=" + role.getRoleId() + " serverId=" + role.getServerId());
    }

    public void ExtendedFunctions(String subMethod, String subArgs) {
        AKLogUtil.d("ExtendedFunctions " + subMethod + " " + subArgs);
    }

}
