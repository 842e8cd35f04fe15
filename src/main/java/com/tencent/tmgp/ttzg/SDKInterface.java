/*
 * Declares what a channel SDK adapter must provide to MainActivity: setup through init and
 * setResultCallback, login, logout and payment, role reporting, a free-form extendFunc, a
 * back-press decision, and mirrors of the Activity lifecycle callbacks.
 */
package com.tencent.tmgp.ttzg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface SDKInterface {

    //初始化接口
    public void init(Activity activity, Context context);

    //设置回调接口
    void setResultCallback( SDKResult result );

    //登录
    public void login();

    //注销
    public void logout();

    //充值
    public void pay(String info);

    //游戏扩展接口,当做接口
    public String extendFunc(String info);

    //判断当前界面是否需要直接退出，防止上一个界面退出，下一个界面还应该消失的情况
    //        true : 不让游戏退出  false : 游戏直接退出。
    public boolean onBackPressed();


    /*
     * 发送角色创建信息
     */
    void SendCreateRoleMsg(String info);


    /*
     * 发送角色进入游戏信息
     */
    void SendEnterGameMsg(String info);


    /*
     * 发送升级信息
     */
    void SendLevelUpdateMsg(String info);

    //系统
    public void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * MainActivity calls these lifecycle methods after its own super call, and only when an
     * adapter instance exists.
     */
    public void onStart();

    public void onPause();

    public void onResume();

    public void onNewIntent(Intent data);

    public void onStop();

    public void onDestroy();

    public void onRestart();

    public void onSaveInstanceState(Bundle outState);

    public void onConfigurationChanged(Configuration newConfig);

    /**
     * Called from MainActivity.onCreate right after init, with the same saved state bundle.
     */
    public void onCreate(Bundle savedInstanceState);


}
