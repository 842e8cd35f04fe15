/*
 * Hosts the Unity game and connects it to native services: a channel SDK behind SDKInterface,
 * speech dictation, push registration, battery status, screen brightness and process control. The
 * public capitalised methods take string arguments, often JSON, and results flow back through
 * SendMessage, which wraps a message name and a JSON payload and delivers it to the Unity object
 * DST. onCreate builds the SDK adapter, attaches its result callback, initialises it, then creates
 * the recognizer and registers the battery receiver and push service. Each Activity lifecycle
 * callback calls super first and then forwards to the adapter when one exists.
 */
package com.tencent.tmgp.ttzg;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cc.dkmproxy.openapi.AkSDK;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

	private static String TAG = "MainActivity";

    /**
     * Adapter chosen in onCreate; every forwarding method checks it for null, so calls made with
     * no adapter do nothing.
     */
    private SDKInterface sdkInstance;

    /**
     * Gates creation of mToast; while it is false, mToast stays null and showTip shows nothing.
     */
    private boolean openToast = false;
    private Toast mToast;


    //讯飞语音SDK
    private SpeechRecognizer mIat;// 语音听写对象
    /**
     * Partial dictation segments keyed by their sn value; LinkedHashMap keeps arrival order so
     * getRecordResult can join them in sequence, and it is emptied after each final result.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();// 用HashMap存储听写结果
    /**
     * Set by the most recent successful StartRecording; passed to the recognizer as the audio save
     * path and echoed back as filePath in RECOGNIZE_CALLBACK.
     */
    private  String recordingPath;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
    	super.onCreate( savedInstanceState );

        requestPermissions();



        if (openToast) {
            mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }

        sdkInstance = getSDKInstance("dkm");
        // The callback is attached before init, so anything the adapter reports from init onward
        // already reaches the code switch in setResultCallback.
        setResultCallback();

        if(sdkInstance != null){
            sdkInstance.init(this, this);
            sdkInstance.onCreate(savedInstanceState);
        }

        // mInitListener is a field initialiser, so it exists before onCreate runs; its onInit
        // turns a non-zero code into a tip.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        // Returning here also skips the battery receiver and push registration below, leaving
        // batteryReceiver null so GetBatteryValue sends nothing.
        if (mIat == null) {
            this.showTip( "创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化" );
            return;
        }

        //注册电池状态回调
        RegisterReceiver();

        XGPushConfig.enableDebug(this,false);
        // Registration outcomes are ignored, since both callbacks are empty.
        XGPushManager.registerPush(this,new XGIOperateCallback() {
            @Override
            public void onSuccess(Object o, int i) {

            }

            @Override
            public void onFail(Object o, int i, String s) {

            }
        });
    }


    //讯飞语音SDK---------------------------------------------------
    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != 0) {
                showTip("初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * Turns each recognizer event into a Unity message: begin, end and error become
     * SPEECH_CALLBACK with a status field (error also carries its description as content), volume
     * changes become UPDATE_VOLUME_CHANGE_CALLBACK, and the final text becomes RECOGNIZE_CALLBACK.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            showTip("开始说话");

            JSONObject obj = new JSONObject();
            try {
                obj.put("status","begin");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SendMessage("SPEECH_CALLBACK",obj);

        }

        @Override
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(true));

            JSONObject obj = new JSONObject();
            try {
                obj.put("status","error");
                obj.put("content",error.getPlainDescription(true));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SendMessage("SPEECH_CALLBACK",obj);


        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            showTip("结束说话");

            JSONObject obj = new JSONObject();
            try {
                obj.put("status","end");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SendMessage("SPEECH_CALLBACK",obj);

        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Every partial result is cached; only when isLast is true are the segments joined,
            // the cache cleared and one RECOGNIZE_CALLBACK sent, e.g. {code:true, text:<joined
            // text>, filePath:recordingPath}.
            cacheRecordResult(results);

            if (isLast) {
                // 最后的结果
                String record = getRecordResult();
                Log.d(TAG, record);


                JSONObject obj = new JSONObject();
                try {
                    obj.put("code",true);
                    obj.put("text",record);
                    obj.put("filePath",recordingPath);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SendMessage("RECOGNIZE_CALLBACK",obj);
            }

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            showTip("当前正在说话，音量大小：" + volume);
            Log.d(TAG, "返回音频数据：" + data.length);

            JSONObject obj = new JSONObject();
            try {
                obj.put("volume",volume);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SendMessage("UPDATE_VOLUME_CHANGE_CALLBACK",obj);

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Both branches build a DKMSDK, so the argument never changes the result.
     */
    private SDKInterface getSDKInstance(String sdkid) {
        if (sdkid == "dkm"){
            return new DKMSDK();
        }else{
            return new DKMSDK();
        }
    }


    /**
     * Maps adapter result codes to Unity messages: 1 to INIT_CALLBACK, 3 to LOGIN_CALLBACK, 5 to
     * SWITCH_ACCOUNT_CALLBACK and 7 to LOGOUT_CALLBACK, each passing the adapter's JSON through
     * unchanged; 12 ends the process through exitGame, and any other code is dropped.
     */
    private void setResultCallback(){
        if(sdkInstance!=null){
            sdkInstance.setResultCallback(new SDKResult() {
                @Override
                public void onResult(int code, JSONObject result) {
                    System.out.println("setResultCallback" + code);
                    switch (code) {
                        // 初始化回调接口
                        case 1:
                            SendMessage("INIT_CALLBACK", result);
                            break;

                        // 用户登录回调接口
                        case 3:
                            SendMessage("LOGIN_CALLBACK", result);
                            break;

                        // 切换账号回调接口
                        case 5:
                            SendMessage("SWITCH_ACCOUNT_CALLBACK", result);
                            break;

                        // 用户注销回调接口
                        case 7:
                            SendMessage("LOGOUT_CALLBACK", result);
                            break;

                        // 用户退出回调接口
                        case 12:
                            exitGame();
                            break;

                        default:
                            break;
                    }
                }
            });
        }
    }


    //------------------------------------------------------------
    //登录
    public void Login(String gameObjectName){
        // gameObjectName is not used; any login outcome comes back through the result callback
        // rather than a return value.
        if(sdkInstance !=null){
            sdkInstance.login();
        }
    }

    //注销
    public void Logout(String gameObjectName){

        if(sdkInstance !=null){
            sdkInstance.logout();
        }
    }

    //充值
    public void Pay(String info){
        // info is handed to the adapter unchanged, so its format is whatever the adapter expects.
        if(sdkInstance !=null){
            sdkInstance.pay(info);
        }
    }


    //绑定信鸽账号
    public void BindXingeAccount(String account){

        // Binds this device's push registration to the given account string, using the application
        // context.
        XGPushManager.bindAccount(getApplicationContext(),account);

    }


    //获取屏幕亮度值
    public float GetScreenBrightnessN(){

        // screenBrightness is in 0..1 for an explicit window override, and negative when the
        // window follows the system setting.
        return getWindow().getAttributes().screenBrightness;

    }

    //设置当前屏幕亮度值
    public void SetScreenBrightnessN(final float brightness){

        // Window attributes must be changed on the UI thread, so the change is posted there and
        // this method returns before it takes effect.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.screenBrightness = brightness;
                window.setAttributes(layoutParams);
            }
        });

    }


    //游戏获取Manifest包内的某一字段内容
    @SuppressLint("LongLogTag")
    public String GetPkgConfigString(String key){

        // getIdentifier returns 0 when no string resource has that name, which leaves content as
        // the empty string.
        int value = getResources().getIdentifier(key,"string",getPackageName());
        String content = "";
        if(value > 0) {
            content = getResources().getString(value);
        }

        Log.d("SDK copyright " + key,content);
        return content;

    }


    /*
       以下3个上报接口是用于SDK的后台BI统计
         SendCreateRoleMsg(String info) // 发送角色创建信息
         SendEnterGameMsg(String info) // 发送角色登录信息
         SendLevelUpdateMsg(String info) // 发送角色升级信息
     */
    public void SendCreateRoleMsg(String info){

        // Each of these three reporters forwards the raw info string and does nothing without an
        // adapter.
        if(sdkInstance !=null){
            sdkInstance.SendCreateRoleMsg(info);
        }

    }

    public void SendEnterGameMsg(String info){

        if(sdkInstance !=null){
            sdkInstance.SendEnterGameMsg(info);
        }

    }

    public void SendLevelUpdateMsg(String info){

        if(sdkInstance !=null){
            sdkInstance.SendLevelUpdateMsg(info);
        }

    }


    ///--------------------------------------------------------------------------------
    ///--------------------------------------------------------------------------------
    ///--------------------------------------------------------------------------------
    ///--------------------------------------------------------------------------------
    ///--------------------------------------------------------------------------------
    ///-------------------请在下面实现需要重写的函数------------

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
    	// All lifecycle overrides below follow the same order: the framework super call first,
    	// then the adapter's matching method if an adapter exists.
    	super.onActivityResult( requestCode, resultCode, data );
        if(sdkInstance !=null){
            sdkInstance.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    protected void onStart() {
    	super.onStart();
        if(sdkInstance !=null){
            sdkInstance.onStart();
        }
    }
    @Override
    protected void onPause() {
    	super.onPause();
        if(sdkInstance !=null){
            sdkInstance.onPause();
        }
    }
    @Override
    protected void onResume() {
    	super.onResume();
        if(sdkInstance !=null){
            sdkInstance.onResume();
        }
    }

    @Override
    protected void onNewIntent(Intent data) {
    	super.onNewIntent(data);
        if(sdkInstance !=null){
            sdkInstance.onNewIntent(data);
        }
    }

    @Override
    protected void onStop() {
    	super.onStop();
        if(sdkInstance !=null){
            sdkInstance.onStop();
        }
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        // After the adapter is told, the battery receiver registered in onCreate is removed so the
        // system no longer delivers broadcasts to this destroyed activity; it is null, and never
        // registered, when onCreate returned early.
        if(sdkInstance !=null){
            sdkInstance.onDestroy();
        }

        //注销电池状态回调
        if(batteryReceiver !=null){
            unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    protected void onRestart() {
    	super.onRestart();
        if(sdkInstance !=null){
            sdkInstance.onRestart();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        if(sdkInstance !=null){
            sdkInstance.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        if(sdkInstance !=null){
            sdkInstance.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is routed to onBackPressed and reported as not handled; super.onKeyDown is
        // never reached for it, so no default back handling runs from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed(){
        if(sdkInstance !=null){
            // The adapter returns true when it consumed the press; false opens a confirm dialog
            // whose positive button ends the process. With no adapter, the press is ignored
            // entirely.
            if(sdkInstance.onBackPressed()==false){
                // 游戏如果没有退出界面，则执行退出动作
                new AlertDialog.Builder(this)
                        .setTitle("退出游戏")
                        .setMessage("您确定要退出游戏么?")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        exitGame();
                                    }
                                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    }

    //游戏扩展接口
    public String ExtendFunc(String info){
        // Returns the adapter's reply, or the empty string when there is no adapter.
        if(sdkInstance !=null){
            return sdkInstance.extendFunc(info);
        }
        return "";
    }

    //退出游戏
    public void exitGame() {
        // The activity is finished first, then the process is killed, with System.exit as a
        // further step to end the VM.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    //重启程序接口
    public void RestartApplication(String name){

        // The relaunch runs on a new thread while this thread calls finish; that thread starts the
        // package's launch activity with CLEAR_TOP and then kills the current process. The name
        // argument is not used.
        new Thread(){

            public void run() {

                //重启应用
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                android.os.Process.killProcess(android.os.Process.myPid());
            }

        }.start();

        //退出程序
        finish();

    }

    //向游戏发送电池状态信息
    private BatteryReceiver batteryReceiver;
    /**
     * Asks the receiver to send the current battery state to the game; nothing is sent if the
     * receiver was never registered.
     */
    public void GetBatteryValue(String name){
        if(batteryReceiver !=null){
            batteryReceiver.SendBatteryChangeMsg();
        }
    }

    //注册电池状态回调接口
    private void RegisterReceiver(){

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so BatteryReceiver gets the last known
        // state right after registration and then every later change.
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver(this);
        registerReceiver(batteryReceiver, batteryFilter);

    }


    //讯飞语音识别语音SDK start----------------------------------
    //开始录音
    public void StartRecording(String name){

        // name is JSON carrying the save path, e.g. {"filePath":"a.wav"}; bad JSON or a missing
        // key throws JSONException, which is logged, recordingPath keeps its previous value and
        // listening does not start.
        if(mIat != null){

            try {
                recordingPath = new JSONObject(name).getString("filePath");
                setParam(recordingPath);

                // A non-zero return means listening did not start; otherwise events arrive through
                // mRecognizerListener.
                int ret = mIat.startListening(mRecognizerListener);
                if (ret != 0) {
                    showTip("听写失败,错误码：" + ret);
                } else {
                    showTip("请开始说话…");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    //结束录音
    public void StopRecord(String name){
        if(mIat!=null){
            mIat.stopListening();
            showTip("停止听写");
        }
    }

    //取消录音
    public void CancelRecord(String name){
        if(mIat!=null){
            mIat.cancel();
            showTip("取消听写");
        }
    }

    /**
     * 参数设置
     * @param filePath 录音保存路径
     */
    private void setParam(String filePath) {
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", "cloud");

        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "15000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "15000");

        // 设置最长录音时间
        mIat.setParameter("speech_timeout","15000");

        // 设置采样率
        mIat.setParameter("sample_rate","8000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt","1");

        // Audio is written as WAV to filePath, the same path later returned to the game in
        // RECOGNIZE_CALLBACK.
        mIat.setParameter("audio_format","wav");

        mIat.setParameter("asr_audio_path", filePath);

    }

    //缓存录音结果
    private void cacheRecordResult(RecognizerResult results){
        // The raw result string is parsed twice: once by JsonParser for the text, and once here
        // only to read its sn field.
        String result = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString yields the empty string when sn is absent, and sn stays null if parsing
            // fails; either way the entry is stored, and a repeated key replaces the earlier text
            // while keeping its original position.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, result);
    }

    //获取缓存录音结果
    private String getRecordResult(){
        // Joins segments in insertion order, e.g. sn 1 then sn 2 gives text1 followed by text2,
        // then clears the map so the next dictation starts empty.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        mIatResults.clear();

        return resultBuffer.toString();
    }

    //扩展的回调函数
    public static void SendMessage(String msgname,JSONObject obj) {
        // Every message to the game has the shape {"msgName":name,"data":payload}; e.g.
        // SendMessage("LOGIN_CALLBACK", r) sends {"msgName":"LOGIN_CALLBACK","data":r} to
        // CallFromNative on DST.
        JSONObject jb = new JSONObject();
        try {
            jb.put("msgName",msgname);
            jb.put("data",obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("SendMessage" + jb.toString());
        UnityPlayer.UnitySendMessage("DST", "CallFromNative", jb.toString());
    }

    public static int getPackageCode(final Context context) {
        PackageManager pm = context.getPackageManager();
        int versionCode = 0;
        try {
            // Returns the installed versionCode, or 0 if the package lookup fails.
            versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return versionCode;
    }

    public static String getPackageName(final Context context) {
        PackageManager pm = context.getPackageManager();
        String versionName = "";
        try {
            // Returns the installed versionName, or the empty string if the package lookup fails.
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return versionName;
    }

    public String getGamePkg(){
        // Delegates to the AkSDK singleton.
        return AkSDK.getInstance().getGamePkg();
    }

    private void showTip(final String str) {
        // mToast exists only when openToast was true during onCreate; otherwise every tip is
        // dropped.
        if (mToast == null) {
            return;
        }

        mToast.setText(str);
        mToast.show();
    }

    private void requestPermissions() {
    }

}
