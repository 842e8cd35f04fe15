/*
 * Adapts the game's SDKInterface calls to the AkSDK singleton. Role and payment calls arrive as
 * JSON strings, are parsed into AkPayParam or AkRoleParam objects and are passed on, while
 * Activity lifecycle events are forwarded unchanged. init registers one AkResultCallback that
 * turns AkSDK event codes into calls on the SDKResult stored by setResultCallback, adding extra
 * fields to login and account-switch results first. The Activity and Context saved by init are
 * reused later by showLogo and by the login field additions. extendFunc dispatches on a "method"
 * field for calls that have no dedicated interface method and returns a string result.
 */
package com.tencent.tmgp.ttzg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.bean.AkRoleParam;
import cc.dkmproxy.framework.callback.AkResultCallback;
import cc.dkmproxy.framework.callback.IShowLogoCallBack;
import cc.dkmproxy.openapi.AkSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DKMSDK implements SDKInterface {


	public void showToast(String msg) {
	}

	/**
	 * Saved by init; the showLogo branch of extendFunc passes it to AkSDK as the host Activity.
	 */
	private Activity activity;
	/**
	 * Saved by init; read by addLoginResultParams for the version fields and passed back into init
	 * when initialisation is retried.
	 */
	private Context mContext;
	private Toast toast;

	/**
	 * Receiver for forwarded SDK events; setResultCallback must run before the first event
	 * arrives, because the callback calls it directly.
	 */
	private SDKResult sdkResult;

	@Override
	public void setResultCallback(SDKResult sdkResult){
		this.sdkResult = sdkResult;
	}

	@Override
	public void init(final Activity activity, Context context) {
		this.activity = activity;
		this.mContext = context;
		// The callback is registered before AkSDK init is called, so it is already in place for
		// the init result codes 1 and 2.
		AkSDK.getInstance().setResultCallback(new AkResultCallback() {

			@Override
			public void onResult(int code, JSONObject msgJson) {

				// Codes 1, 3 to 8 and 12 are passed to sdkResult under the same number, payment
				// codes 9, 10, 11 and 13 stop here, and any other code is ignored.
				switch (code) {

					case 1:
						showToast("初始化成功" + msgJson.toString());
						sdkResult.onResult(1,msgJson);
						break;
					// An init failure is not reported to sdkResult; init is run again with the
					// saved Activity and Context, which registers a fresh callback and restarts
					// AkSDK init, so every further failure retries again.
					case 2:
						showToast("初始化失败");
						// 初始化失败可再次尝试初始化
						init(activity, mContext);
						break;
					case 3:
						showToast("登录成功:" + msgJson.toString());
						// The SDK's login JSON gets the platform and package fields before the
						// game sees it; code 5 does the same for account switches.
						msgJson = addLoginResultParams(msgJson);

						sdkResult.onResult(3,msgJson);
						break;
					case 4:
						showToast("登录失败");
						sdkResult.onResult(4,msgJson);
						break;
					case 5:
						showToast("切换帐号成功" + msgJson.toString());
						msgJson = addLoginResultParams(msgJson);

						sdkResult.onResult(5,msgJson);
						break;
					case 6:
						showToast("切换帐号失败");
						sdkResult.onResult(6,msgJson);
						break;
					case 7:
						showToast("注销成功");
						sdkResult.onResult(7,msgJson);
						break;
					case 8:
						showToast("注销失败");
						sdkResult.onResult(8,msgJson);
						break;

					case 9:
						showToast("支付成功:" + msgJson.toString());
						break;
					case 10:
						showToast("已支付，等待确认");
						break;
					case 11:
						showToast("支付失败");
						break;
					case 13:
						showToast("支付取消");
						break;

					case 12:
						showToast("游戏开发商处理游戏关闭游戏逻辑");
						sdkResult.onResult(12,msgJson);
						break;
					default:
						break;
				}
			}
		});
		AkSDK.getInstance().init(activity);
	}

    /**
     * Adds five keys to the given object and returns that same object; if a put throws, the
     * exception is only printed, so keys written before it stay and the later ones are missing.
     */
    private JSONObject addLoginResultParams(JSONObject msgJson){
        try {
            msgJson.put("platform","9187"); //平台编号
            msgJson.put("partner_id",AkSDK.getInstance().getSdkPartnerid()); //SDK商户编号
            msgJson.put("gamepkg",AkSDK.getInstance().getGamePkg()); //游戏包名
            msgJson.put("versionCode",MainActivity.getPackageCode(mContext)); //客户端安装包编号
            msgJson.put("versionName",MainActivity.getPackageName(mContext)); //客户端安装包名字
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msgJson;
    }

    @Override
	public void login() {
		// The outcome arrives later through the init callback as code 3 or 4.
		AkSDK.getInstance().login();
	}

    @Override
	public void logout() {
		// The outcome arrives later through the init callback as code 7 or 8.
		AkSDK.getInstance().logout();
	}

    @Override
	public void pay(String msg) {
		// Every field read below is required: a missing key or a non-numeric roleLevel or price
		// throws JSONException, the catch prints it, and AkSDK pay is never called.
		try {
		JSONObject jsonObject = new JSONObject(msg);
		final String cpBill = jsonObject.getString("orderId");// 订单id
		final String productId = jsonObject.getString("productId");
		final String productName = jsonObject.getString("productName");
		final String productDesc = jsonObject.getString("productDesc");
		// 角色信息
		final String serverId = jsonObject.getString("serverId");
		final String serverName = jsonObject.getString("serverName");
		final String roleId = jsonObject.getString("roleId");
		final String roleName = jsonObject.getString("roleName");
		final int roleLevel = jsonObject.getInt("roleLevel");

		// The JSON number is narrowed from double to float, so 6.0 stays 6.0 but a value such as
		// 0.1 becomes the nearest float.
		final float price = (float) jsonObject.getDouble("price");
		// 自己的透传参数
		final String extension = jsonObject.getString("extension");
		
		// The game's own extension is wrapped together with the order id, so orderId "A1" and
		// extension "x" give the SDK the string {"cp_order_id":"A1","extension":"x"}, with keys in
		// HashMap order.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("cp_order_id", cpBill);
		paramsMap.put("extension", extension);
		JSONObject json = new JSONObject(paramsMap);

		AkPayParam payParam = new AkPayParam();
		payParam.setCpBill(cpBill);
		payParam.setProductId(productId);
		payParam.setProductName(productName);
		payParam.setProductDesc(productDesc);
		payParam.setServerId(serverId);
		payParam.setServerName(serverName);
		payParam.setRoleId(roleId);
		payParam.setRoleName(roleName);
		payParam.setRoleLevel(roleLevel);
		payParam.setPrice(price);
		payParam.setExtension(json.toString());

		// Payment outcomes come back as codes 9, 10, 11 or 13, which the init callback shows but
		// never passes to sdkResult.
		AkSDK.getInstance().pay(payParam);

		}catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

    @Override
	public void SendCreateRoleMsg(String msg) {
		// A missing key throws JSONException, which is printed, and createRole is skipped.
		try {
			JSONObject jsonObject = new JSONObject(msg);
			final String roleId = jsonObject.getString("roleId");
			final String roleName = jsonObject.getString("roleName");
			final String roleLevel = jsonObject.getString("roleLevel");
			final String serverId = jsonObject.getString("serverId");
			final String serverName = jsonObject.getString("serverName");
			final String roleCreateTime = jsonObject.getString("roleCreateTime");
			AkRoleParam roleParam = new AkRoleParam();
			roleParam.setRoleId(roleId);
			roleParam.setRoleName(roleName);
			// roleLevel is read as a string and converted here, so "12" becomes 12, while a
			// non-numeric value throws NumberFormatException, which the JSONException catch does
			// not handle.
			roleParam.setRoleLevel(Integer.parseInt(roleLevel));
			roleParam.setServerId(serverId);
			roleParam.setServerName(serverName);
			roleParam.setRoleCreateTime(roleCreateTime);
			AkSDK.getInstance().createRole(roleParam);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
    @Override
	public void SendEnterGameMsg(String msg) {

		// Reads the same six fields as SendCreateRoleMsg, with the same string-to-int level
		// conversion, and differs only in calling enterGame.
		try {
			JSONObject jsonObject = new JSONObject(msg);
			final String roleId = jsonObject.getString("roleId");
			final String roleName = jsonObject.getString("roleName");
			final String roleLevel = jsonObject.getString("roleLevel");
			final String serverId = jsonObject.getString("serverId");
			final String serverName = jsonObject.getString("serverName");
			final String roleCreateTime = jsonObject.getString("roleCreateTime");
			AkRoleParam roleParam = new AkRoleParam();
			roleParam.setRoleId(roleId);
			roleParam.setRoleName(roleName);
			roleParam.setRoleLevel(Integer.parseInt(roleLevel));
			roleParam.setServerId(serverId);
			roleParam.setServerName(serverName);
			roleParam.setRoleCreateTime(roleCreateTime);
			AkSDK.getInstance().enterGame(roleParam);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    @Override
	public void SendLevelUpdateMsg(String msg) {

		// Adds roleLevelTime to the create-role fields and calls roleUpLevel; a missing key skips
		// the call.
		try {
			JSONObject jsonObject = new JSONObject(msg);
			final String roleId = jsonObject.getString("roleId");
			final String roleName = jsonObject.getString("roleName");
			final String roleLevel = jsonObject.getString("roleLevel");
			final String serverId = jsonObject.getString("serverId");
			final String serverName = jsonObject.getString("serverName");
			final String roleCreateTime = jsonObject.getString("roleCreateTime");
			final String roleLevelTime = jsonObject.getString("roleLevelTime");
			AkRoleParam roleParam = new AkRoleParam();
			roleParam.setRoleId(roleId);
			roleParam.setRoleName(roleName);
			roleParam.setRoleLevel(Integer.parseInt(roleLevel));
			roleParam.setServerId(serverId);
			roleParam.setServerName(serverName);
			roleParam.setRoleCreateTime(roleCreateTime);
			roleParam.setRoleLevelTime(roleLevelTime);
			AkSDK.getInstance().roleUpLevel(roleParam);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
    /**
     * This method and the lifecycle methods after it pass their arguments straight to the AkSDK
     * method of the same name.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		AkSDK.getInstance().onCreate(savedInstanceState);
	}
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		AkSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
    @Override
	public void onStart() {
		AkSDK.getInstance().onStart();
	}
    @Override
	public void onPause() {
		AkSDK.getInstance().onPause();
	}
    @Override
	public void onResume() {
		AkSDK.getInstance().onResume();
	}
    @Override
	public void onNewIntent(Intent intent) {
		AkSDK.getInstance().onNewIntent(intent);
	}
    @Override
	public void onStop() {
		AkSDK.getInstance().onStop();
	}
    @Override
	public void onDestroy() {
		AkSDK.getInstance().onDestroy();
	}
    @Override
	public void onRestart() {
		AkSDK.getInstance().onRestart();
	}
    @Override
	public void onSaveInstanceState(Bundle outState) {
		AkSDK.getInstance().onSaveInstanceState(outState);
	}
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		AkSDK.getInstance().onConfigurationChanged(newConfig);
	}
    @Override
	public boolean onBackPressed() {
		// The CP-exit flag is set to false on every back press before AkSDK handles it, and
		// AkSDK's boolean is returned unchanged.
		AkSDK.getInstance().setIsCpExitGame(false);
		return AkSDK.getInstance().onBackPressed();
	}


    @Override
	public String extendFunc(String msg) {
		String ret = "";
		JSONObject jsonObject = null;
		String method = "";
		// If msg is not valid JSON or lacks "method", the error is printed and method stays "",
		// which matches no branch below; jsonObject may then be null, but no branch reads it, and
		// the call returns "".
		try {
			jsonObject = new JSONObject(msg);
			method = jsonObject.getString("method");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if ("getChannelId".equals(method)) {
			ret = AkSDK.getInstance().getChannelId();
		} else if ("showLogo".equals(method)){
			try {
				String logo = jsonObject.getString("logo");
				int showTime = jsonObject.getInt("showTime");
				final String messageName = jsonObject.getString("messageName");

				// The Activity saved by init hosts the logo; if logo, showTime or messageName is
				// missing, showLogo is never called and no message is sent back.
				AkSDK.getInstance().showLogo(this.activity, logo , showTime,new IShowLogoCallBack() {
					@Override
					public void onFinished(String logo,int showTime){
						// When the SDK reports that the logo finished, the game is told through
						// the channel named by messageName with the fixed payload {"code":"0"};
						// the logo and showTime handed back are not used.
						JSONObject msg = new JSONObject();
						try {
							msg.put("code", "0");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						MainActivity.SendMessage(messageName, msg);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else if("openCustomerserviceCenter".equals(method))
		{
			AkSDK.getInstance().openCustomerserviceCenter();
        }else if(method.startsWith("CheckUpdateStart")){//开始检查更新
            try {
                // Reads the same seven role fields as SendLevelUpdateMsg, but roleLevel is read
                // with getInt, so a bad level is a JSONException caught below rather than a parse
                // error.
                String roleId = jsonObject.getString("roleId");
                String roleName = jsonObject.getString("roleName");
                int roleLevel = jsonObject.getInt("roleLevel");
                String serverId = jsonObject.getString("serverId");
                String serverName = jsonObject.getString("serverName");
                String roleCreateTime = jsonObject.getString("roleCreateTime");
                String roleLevelTime = jsonObject.getString("roleLevelTime");

                AkRoleParam paramRole = new AkRoleParam();
                paramRole.setRoleId(roleId);
                paramRole.setRoleName(roleName);
                paramRole.setRoleLevel(roleLevel);
                paramRole.setServerId(serverId);
                paramRole.setServerName(serverName);
                paramRole.setRoleCreateTime(roleCreateTime);
                paramRole.setRoleLevelTime(roleLevelTime);

                AkSDK.getInstance().CheckUpdateStart(paramRole);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(method.startsWith("CheckUpdateFinish")){//检查更新结束
            // The fields and failure handling are the same as in the CheckUpdateStart branch; only
            // the AkSDK call differs.
            try {
            String roleId = jsonObject.getString("roleId");
            String roleName = jsonObject.getString("roleName");
            int roleLevel = jsonObject.getInt("roleLevel");
            String serverId = jsonObject.getString("serverId");
            String serverName = jsonObject.getString("serverName");
            String roleCreateTime = jsonObject.getString("roleCreateTime");
            String roleLevelTime = jsonObject.getString("roleLevelTime");


		        AkRoleParam paramRole = new AkRoleParam();
                paramRole.setRoleId(roleId);
                paramRole.setRoleName(roleName);
                paramRole.setRoleLevel(roleLevel);
                paramRole.setServerId(serverId);
                paramRole.setServerName(serverName);
                paramRole.setRoleCreateTime(roleCreateTime);
                paramRole.setRoleLevelTime(roleLevelTime);

                AkSDK.getInstance().CheckUpdateFinish(paramRole);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if(method.startsWith("ClickEnterGameButton")){//点击进入游戏按钮
            // The fields and failure handling are the same as in the CheckUpdateStart branch,
            // ending in ClickEnterGameButton.
            try {
                String roleId = jsonObject.getString("roleId");
                String roleName = jsonObject.getString("roleName");
                int roleLevel = jsonObject.getInt("roleLevel");
                String serverId = jsonObject.getString("serverId");
                String serverName = jsonObject.getString("serverName");
                String roleCreateTime = jsonObject.getString("roleCreateTime");
                String roleLevelTime = jsonObject.getString("roleLevelTime");

		        AkRoleParam paramRole = new AkRoleParam();
                paramRole.setRoleId(roleId);
                paramRole.setRoleName(roleName);
                paramRole.setRoleLevel(roleLevel);
                paramRole.setServerId(serverId);
                paramRole.setServerName(serverName);
                paramRole.setRoleCreateTime(roleCreateTime);
                paramRole.setRoleLevelTime(roleLevelTime);

                AkSDK.getInstance().ClickEnterGameButton(paramRole);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if (method.startsWith("ExtendedFunctions")) {//扩展接口
            try {
                // subMethod and subArgs are passed through as strings without being read, and if
                // either is missing the call is skipped.
                String subMethod = jsonObject.getString("subMethod");
                String subArgs = jsonObject.getString("subArgs");

		        AkSDK.getInstance().ExtendedFunctions(subMethod, subArgs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

		// Only the getChannelId branch assigns ret, so every other branch, and every unknown
		// method, returns "".
		return ret;
	}

}
