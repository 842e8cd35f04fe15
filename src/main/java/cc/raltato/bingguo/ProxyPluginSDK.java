/*
 * Connects the game-facing AkSDK proxy framework to the QuickSDK channel library. initChannelSDK
 * reads the channel's appId and appKey from PlatformConfig, registers one notifier for each
 * QuickSDK event, then starts the SDK. Each notifier turns a channel event into a numbered AkSDK
 * result callback: 1 or 2 for init, 4 for a failed or cancelled login, 7 for logout, 9 for paid
 * and 11 for a failed or cancelled payment. A successful login or account switch is then checked
 * against the server through loginVerifyToken. Payment first asks the server for an order and a
 * pay type, then either pays through QuickSDK or opens the framework's channel chooser. The
 * remaining methods pass role data, activity lifecycle calls and back-press exit on to QuickSDK,
 * guarded by the stored activity.
 */
package cc.raltato.bingguo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.bean.AkRoleParam;
import cc.dkmproxy.framework.plugin.AKStatistics;
import cc.dkmproxy.framework.recharge.AkPayChannelList;
import cc.dkmproxy.framework.recharge.AkRechargeSelectActivity;
import cc.dkmproxy.framework.util.AKHttpUtil;
import cc.dkmproxy.framework.util.AKLogUtil;
import cc.dkmproxy.framework.util.PlatformConfig;
import cc.dkmproxy.framework.util.StringUtil;
import cc.dkmproxy.openapi.AkSDK;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProxyPluginSDK {

	/**
	 * Created lazily by getInstance and never replaced, so all callers share the fields below.
	 */
	private static ProxyPluginSDK instance;
	
	/**
	 * Set by initChannelSDK and cleared by exitGame; while it is null, login, role reporting and
	 * lifecycle forwarding quietly do nothing.
	 */
	private Activity mActivity;
	private String mAppId;
	/**
	 * Both start as empty strings and are filled only after a successful token verification, so a
	 * logout reported before that carries empty uid and account.
	 */
	private String mUid = "";
	private String mAccount = "";
   /**
    * Holds the channel appId read in initChannelSDK; it is sent as cp_product_code with every
    * login verification, so verification before init sends null.
    */
   private String product_code;
   /**
    * The last order passed to SdkPay, kept so the pay-success notifier can report statistics for
    * it; it is overwritten by each new payment and never cleared.
    */
   private AkPayParam mParam = null;
	/**
	 * Lazy singleton without synchronization, so the first call is expected to happen on a single
	 * thread.
	 */
	public  static ProxyPluginSDK getInstance(){
		if(instance == null){
			instance = new ProxyPluginSDK();
		}
		return instance;
	}
	
	private ProxyPluginSDK() {
	}
	
	public void init() {
		
	}

	public void initChannelSDK(){
		this.mActivity = AkSDK.getInstance().getActivity();
		AKLogUtil.e("result", "init start"); 
		
		// The same "appId" key is read again in SdkPay for the order's extras string.
		product_code = PlatformConfig.getInstance().getData("appId", "");
		String productKey = PlatformConfig.getInstance().getData("appKey", "");
		
		// A missing orientation entry defaults to "0" and so means landscape; any other value, for
		// example "1", selects portrait.
		if (PlatformConfig.getInstance().getData("orientation", "0").equals("0")) {
			QuickSDK.getInstance().setIsLandScape(true);
		} else {
			QuickSDK.getInstance().setIsLandScape(false);
		}
		
		// The notifiers are registered first, before init is called, so every result QuickSDK
		// reports from init onward goes to the handlers below.
		initQkNotifiers();
		Sdk.getInstance().init(mActivity, product_code, productKey);
		Sdk.getInstance().onCreate(mActivity);
		// Sdk.onCreate above receives mActivity even when it is null; only the onStart call is
		// skipped in that case.
		if (mActivity != null) {
			Sdk.getInstance().onStart(mActivity);
		}	
	}

	 private void initQkNotifiers() {
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {

			/**
			 * 初始化成功时回调
			 */
                    @Override
                    public void onSuccess() {
                        AKLogUtil.d("初始化成功");
                        // The init flag is set on success and also in onFailed below, so it
                        // records that init has finished rather than that it succeeded.
                        AkSDKConfig.getInstance().setIsInit(true);

                        JSONObject initInfo = new JSONObject();
                        try {
                            initInfo.put("game_id", AkSDKConfig.AK_GAMEID);
                            initInfo.put("partner_id", AkSDKConfig.AK_PARTNERID);
                            initInfo.put("channel_id", AkSDKConfig.AK_CHANNEL_ID);                            
                            initInfo.put("game_pkg", PlatformConfig.getInstance().getData("AK_GAME_PKG", ""));

                            // Result code 1 reports success; onFailed sends the same four fields
                            // with code 2.
                            AkSDK.getInstance().getResultCallback()
                                    .onResult(1, initInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    /**
                     * 初始化失败时回调
                     *
                     * @param message 错误信息描述
                     */
                    @Override
                    public void onFailed(String message, String trace) {
                        AKLogUtil.d("初始化失败:" + message);
                        AkSDKConfig.getInstance().setIsInit(true);
                        JSONObject initInfo = new JSONObject();
                        try {

                            initInfo.put("game_id", AkSDKConfig.AK_GAMEID);
                            initInfo.put("partner_id", AkSDKConfig.AK_PARTNERID);
                            initInfo.put("channel_id", AkSDKConfig.AK_CHANNEL_ID);                            
                            initInfo.put("game_pkg", PlatformConfig.getInstance().getData("AK_GAME_PKG", ""));

                            // Any exception thrown while building the JSON or invoking the
                            // callback is caught here, so the callback may never receive code 2.
                            AkSDK.getInstance().getResultCallback()
                                    .onResult(2, initInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                })
                .setLoginNotifier(new LoginNotifier() {
                    /**
                     * 登录成功时回调，随后向服务端验证 token
                     *
                     * @param userInfo 包含用户 id，用户名，user token 等参数
                     */
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // A null userInfo produces no callback at all, so the game gets neither a
                        // success nor a failure result.
                        if (userInfo != null) {
                            AKLogUtil.d("登陆成功\n\rUserID:  "
                                    + userInfo.getUID() + "\n\rUserName:  "
                                    + userInfo.getUserName());

                            // TreeMap keeps the parameters sorted by key, so authLogin receives
                            // cp_product_code, cp_token and cp_uid in that order.
                            SortedMap<String, String> param = new TreeMap<String, String>();
                            param.put("cp_uid", userInfo.getUID());
                            param.put("cp_token", userInfo.getToken());
                            param.put("cp_product_code", product_code);

                            loginVerifyToken(param);

                        }

                    }

                    /**
                     * 登录被取消时回调
                     */
                    @Override
                    public void onCancel() {
                        // 取消登录
                        AKLogUtil.d("取消登陆");
                        // Cancelling a login is reported with the same code 4 and message as a
                        // failed login, so the game cannot tell the two apart.
                        AkSDK.getInstance().getResultCallback()
                                .onResult(4,
                                        StringUtil.toJSON("{msg:'登录失败'}"));
                    }

                    /**
                     * 登录失败时回调
                     *
                     * @param message 失败信息的描述
                     */
                    @Override
                    public void onFailed(String message, String trace) {
                        AKLogUtil.d("登陆失败:" + message);
                        AkSDK.getInstance().getResultCallback()
                                .onResult(4,
                                        StringUtil.toJSON("{msg:'登录失败'}"));
                    }

                })
                .setLogoutNotifier(new LogoutNotifier() {

			/**
			 * 注销成功时回调
			 */
                    @Override
                    public void onSuccess() {
                        AKLogUtil.d("注销成功");

                        // The uid and account sent here come from the last successful
                        // verification, not from the channel's logout event.
                        JSONObject js = new JSONObject();
                        try {
                            js.put("uid", mUid);
                            js.put("account", mAccount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AkSDK.getInstance().getResultCallback()
                                .onResult(7, js);

                    }

                    /**
                     * 注销失败时回调
                     *
                     * @param message 失败信息的描述
                     */
                    @Override
                    public void onFailed(String message, String trace) {
                        AKLogUtil.d("注销失败:" + message);
                    }

                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    /**
                     * 切换帐号成功时回调：先通知注销，再验证新帐号的 token
                     *
                     * @param userInfo 包含用户 id，用户名，user token 等参数
                     */

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (userInfo != null) {
                            AKLogUtil.d("切换账号成功\n\rUserID:  "
                                    + userInfo.getUID() + "\n\rUserName:  "
                                    + userInfo.getUserName());

                            // The logout event (code 7) carries the previous account's mUid and
                            // mAccount; the new account's token is verified only afterwards.
                            JSONObject js = new JSONObject();
                            try {
                                js.put("uid", mUid);
                                js.put("account", mAccount);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            AkSDK.getInstance().getResultCallback()
                                    .onResult(7, js);


                            // The new account is verified exactly as a fresh login would be, and
                            // mUid and mAccount change only when that verification succeeds.
                            SortedMap<String, String> param = new TreeMap<String, String>();
                            param.put("cp_uid", userInfo.getUID());
                            param.put("cp_token", userInfo.getToken());
                            param.put("cp_product_code", product_code);

                            loginVerifyToken(param);
                        }
                    }

                    /**
                     * 切换帐号失败时回调
                     *
                     * @param message 失败的描述
                     */
                    @Override
                    public void onFailed(String message, String trace) {
                        AKLogUtil.d("切换账号失败:" + message);

                        // Both a failed switch and a cancelled switch are reported as login
                        // failure (code 4), the same as the login notifier does.
                        AkSDK.getInstance().getResultCallback()
                                .onResult(4,
                                        StringUtil.toJSON("{msg:'登录失败'}"));

                    }

                    /**
                     * 取消切换帐号时回调
                     */
                    @Override
                    public void onCancel() {
                        AKLogUtil.d("取消切换账号");

                        AkSDK.getInstance().getResultCallback()
                                .onResult(4,
                                        StringUtil.toJSON("{msg:'登录失败'}"));

                    }
                })
                .setPayNotifier(new PayNotifier() {

                    /**
                     * 支付成功时回调
                     *
                     * @param sdkOrderID    SDK 生成的订单号
                     * @param cpOrderID     由 CP 在 OrderInfo 中传过来
                     * @param extrasParams  透传参数
                     */
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID,
                                          String extrasParams) {
                        AKLogUtil.d("支付成功，sdkOrderID:" + sdkOrderID
                                + ",cpOrderID:" + cpOrderID);
                        AkSDK.getInstance().getResultCallback()
                                .onResult(9,
                                        StringUtil.toJSON("{msg:'支付成功'}"));

                        // mParam is null only if SdkPay has never run in this process; otherwise
                        // the statistics use the last order sent to QuickSDK, which need not be
                        // the order that sdkOrderID refers to.
                        if (mParam != null) {
                            //设置在游戏中支付成功
                            AKStatistics.getInstance().setPayment(mParam.getOrderID(),
                                    "quick", "CNY", mParam.getPrice());
                            // The 0.0F and 1 arguments match those passed to setGamePaymentStart
                            // in SdkPay, so start and success records line up.
                            AKStatistics.getInstance().setGamePayment(AkSDKConfig.onEnterRoleInfo, mParam,
                                    mParam.getOrderID(), "quick",
                                    "CNY", mParam.getPrice(),
                                    0.0F, mParam.getProductName(),1);
                        }

                    }

                    /**
                     * 支付取消时回调
                     *
                     * @param cpOrderID CP 订单号
                     */
                    @Override
                    public void onCancel(String cpOrderID) {
                        AKLogUtil.d("支付取消，cpOrderID:" + cpOrderID);

                        // Cancellation shares result code 11 with failure, and no payment
                        // statistics are recorded for either case.
                        AkSDK.getInstance().getResultCallback()
                                .onResult(11,
                                        StringUtil.toJSON("{msg:'支付失败'}"));

                    }

                    /**
                     * 支付失败时回调
                     *
                     * @param cpOrderID CP 订单号
                     * @param message   错误信息的描述
                     */
                    @Override
                    public void onFailed(String cpOrderID, String message,
                                         String trace) {
                        AKLogUtil.d("支付失败:pay failed,cpOrderID:" + cpOrderID
                                + ",message:" + message);

                        AkSDK.getInstance().getResultCallback()
                                .onResult(11,
                                        StringUtil.toJSON("{msg:'支付失败'}"));

                    }
                })
                .setExitNotifier(new ExitNotifier() {

			/**
			 * 确认退出时回调，结束游戏进程
			 */
                    @Override
                    public void onSuccess() {
                        // The channel's exit confirmation ends the whole process through exitGame.
                        exitGame();
                    }

                    /**
                     * 退出失败时回调
                     *
                     * @param message 错误信息
                     */
                    @Override
                    public void onFailed(String message, String trace) {
                        AKLogUtil.d("退出失败：" + message);
                    }

                });
    }
	 
	// 登陆验证
	public void loginVerifyToken(SortedMap<String, String> param) {
		// On success, mUid and mAccount are copied from the shared AkSDKConfig fields as they
		// stand when this callback runs, and the login flag is set; on failure nothing changes and
		// the game receives no result.
		AKHttpUtil.authLogin(param, new AKHttpUtil.SuccessCallback() {
			@Override
			public void onSuccess(JSONObject data) {
				AKLogUtil.e("loginVerifyToken", "onSuccess data: " + data);
				mUid = AkSDKConfig.sUid;
				mAccount = AkSDKConfig.sAccount;
				AkSDKConfig.getInstance().setIsLogin(true);

			}

			@Override
			public void onFaile(String msg) {
				AKLogUtil.e("loginVerifyToken", "onFaile msg: " + msg);
			}
		});
	}
	
	/**
	 * 登录
	 */
	public void login() {
		AKLogUtil.e("resultMI开始登陆");
		if (mActivity != null) {
			// Without an activity, which is before initChannelSDK or after exitGame, the login
			// request is dropped without any callback.
			User.getInstance().login(mActivity);
		}
	}
	
	/**
	 * 注销
	 */
	public void logout() {
		if (mActivity != null) {
			// The local callback below fires with code 7 straight away, whether or not the channel
			// logout was made; the channel's own logout notifier may send code 7 again.
			User.getInstance().logout(mActivity);
		}
		JSONObject js = new JSONObject();
		try {
			js.put("uid", mUid);
			js.put("account", mAccount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AkSDK.getInstance().getResultCallback()
				.onResult(7, js);
	}
	
	/**
	 * Asks the server for an order id and a pay type, then routes the payment; it always needs a
	 * prior login.
	 */
	public void localpay(final AkPayParam param) {
		// 未登录时先登录
		if (AkSDKConfig.sUid == null
				|| TextUtils.isEmpty(AkSDKConfig.sToken)) {
			// With no uid or token the call triggers a login and returns, so the payment is not
			// resumed after login and the caller must call localpay again.
			login();
			return;
		}
		AKHttpUtil.SdkParentOrderId(null, param, new AKHttpUtil.SuccessCallback() {
			@Override
			public void onSuccess(JSONObject data) {
				try {
					String orderid = "";
					// A missing orderId leaves the order id as an empty string, and that value is
					// still passed on to the channel.
					if (data.has("orderId")) {
						orderid = data.getString("orderId");
					}
					param.setOrderID(orderid);

					// With no payType in the reply, the value defaults to 1, a direct QuickSDK
					// payment.
					int payType = 1;
					if (data.has("payType")) {
						payType = data.getInt("payType");
					}
					JSONArray payChannels = new JSONArray();
					switch (payType) {
					case 1:
						SdkPay(param);
						break;
					// Mixed mode: the server's payChannel strings become the list shown by
					// AkRechargeSelectActivity, and the order is handed to that activity through a
					// static setter before it starts.
					case 2: // 支付混合
						AKLogUtil.d(data.toString());
						if (data.has("payChannel")) {
							payChannels = data.getJSONArray("payChannel");
						}
						ArrayList<String> payList = new ArrayList<String>();
						for (int i = 0; i < payChannels.length(); i++) {
							// Each entry is cast to String, so the server's payChannel array is
							// expected to hold only strings.
							payList.add(i, (String) payChannels.get(i));
						}
						AkPayChannelList.setServerPayList(payList);
						Intent intent = new Intent(mActivity,
								AkRechargeSelectActivity.class);
						AkRechargeSelectActivity.setAkPayParam(param);
						mActivity.startActivity(intent);
						break;

					// Pay type 3 does nothing after setting the order id, so no payment UI
					// appears.
					case 3:

						break;
					// Any other pay type, for example 0 or 4, takes the same direct route as type
					// 1.
					default:
						SdkPay(param);
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFaile(String msg) {
			}
		});
	}
	
	/**
	 * Builds the QuickSDK role and order objects from the payment parameters, records
	 * payment-start statistics, and opens the channel's payment screen.
	 */
	public void SdkPay(AkPayParam param) {
	
		String virtualCurrencyRate = PlatformConfig.getInstance().getData(
				"AK_VIRTUALCURRENCY_RATE", "10");
		// The rate comes from AK_VIRTUALCURRENCY_RATE; a missing or non-numeric value leaves it at
		// 10.
		int lVirtualCurrencyRate = 10;
		try {
			lVirtualCurrencyRate = Integer.parseInt(virtualCurrencyRate);
		} catch (NumberFormatException e) {
		}
		// The product is rounded, so a price of 6.5 with rate 10 gives 65 virtual currency.
		int price = Math.round(param.getPrice() * lVirtualCurrencyRate);
		// 商品名中去掉虚拟币数量
		String goodsName = param.getProductName().replace("" + price, "");
		GameRoleInfo gInfo = new GameRoleInfo();

		gInfo.setServerID(param.getServerId()); // 所选服务器的Id

		gInfo.setServerName(param.getServerName()); // 所选服务器的名称

		gInfo.setGameRoleName(param.getRoleName()); // 该用户在本游戏里的游戏昵称

		gInfo.setGameRoleID(param.getRoleId()); // 该用户的游戏角色Id

		gInfo.setGameUserLevel(param.getRoleLevel() + ""); // 该用户角色等级

		// VIP level and balance are always sent as "0", and the party name as empty.
		gInfo.setVipLevel("0"); // 该用户对应的vip等级

		gInfo.setGameBalance("0"); // 该用户的游戏货币余额

		gInfo.setPartyName(""); // 该用户游戏帮派名称

		OrderInfo oInfo = new OrderInfo();

		oInfo.setCpOrderID(param.getOrderID()); // 游戏厂商的订单号
		oInfo.setGoodsName(goodsName); // 购买的道具名称
		oInfo.setCount(1); // 购买的数量
		// The unrounded price is sent as the amount, with the count fixed at 1, so the total
		// equals the price.
		oInfo.setAmount(param.getPrice()); // 购买的道具单价
		oInfo.setGoodsID(param.getProductId()); // 购买地道具Id
		String appId = PlatformConfig.getInstance().getData("appId", "");
		// The extras string joins the order id and appId with "|", for example "A123|appid";
		// QuickSDK passes it back to the pay-success notifier.
		oInfo.setExtrasParams(param.getOrderID() + "|" + appId);
		// Stored before pay is called, so the success notifier can find the order in mParam.
		mParam = param;

		//在游戏中设置支付开始
		AKStatistics.getInstance().setPaymentStart(param.getOrderID(), "quick",
				"CNY", param.getPrice());
		AKStatistics.getInstance().setGamePaymentStart(
				AkSDKConfig.onEnterRoleInfo, param, param.getOrderID(),
				"quick","CNY", param.getPrice(), 0.0F, param.getProductName(),1);

		// The result of this call arrives later through the PayNotifier registered in
		// initQkNotifiers.
		Payment.getInstance().pay(mActivity, oInfo, gInfo);
	}
	
	public void createRole() {
		// Each of these three hooks does nothing when the framework has no matching role info
		// stored.
		if (AkSDKConfig.onCreateRoleInfo != null) {
			setUserInfo(AkSDKConfig.onCreateRoleInfo,true);
		}
	}

	public void enterGame() {
		if (AkSDKConfig.onEnterRoleInfo != null) {
			setUserInfo(AkSDKConfig.onEnterRoleInfo,false);
		}
	}

	public void roleUpLevel() {
		if (AkSDKConfig.onLevelUpRoleInfo != null) {
			setUserInfo(AkSDKConfig.onLevelUpRoleInfo,false);
		}
	}

	/**
	 * Sends a role snapshot to QuickSDK; isCreate is true only when called from createRole.
	 */
	public void setUserInfo(AkRoleParam param, boolean isCreate) {
		GameRoleInfo gInfo = new GameRoleInfo();

		gInfo.setServerID(param.getServerId()); // 所选服务器的Id

		gInfo.setServerName(param.getServerName()); // 所选服务器的名称

		gInfo.setGameRoleName(param.getRoleName()); // 该用户在本游戏里的游戏昵称

		gInfo.setGameRoleID(param.getRoleId()); // 该用户的游戏角色Id

		// The level is turned into a string by concatenation, so level 12 is sent as "12".
		gInfo.setGameUserLevel(param.getRoleLevel() + ""); // 该用户角色等级

		gInfo.setVipLevel("0"); // 该用户对应的vip等级

		gInfo.setGameBalance("0"); // 该用户的游戏货币余额

		gInfo.setPartyName(""); // 该用户游戏帮派名称
		
		if (mActivity != null) {
			User.getInstance().setGameRoleInfo(mActivity, gInfo, isCreate);
		}

	}
	
	/**
	 * The lifecycle forwarders below skip the call when there is no stored activity, which is
	 * before initChannelSDK or after exitGame.
	 */
	public void onStart() {
		if (mActivity != null) {
			Sdk.getInstance().onStart(mActivity);
		}
	}
	
	public void onRestart() {
		if (mActivity != null) {
			Sdk.getInstance().onRestart(mActivity);
		}
	}
	
	public void onPause() {
		if (mActivity != null) {
			Sdk.getInstance().onPause(mActivity);
		}
	}
	
	public void onResume() {
		if (mActivity != null) {
			Sdk.getInstance().onResume(mActivity);
		}
	}
	
	public void onStop() {
		if (mActivity != null) {
			Sdk.getInstance().onStop(mActivity);
		}
	}
	
	public void onDestroy() {
		
		if (mActivity != null) {
			Sdk.getInstance().onDestroy(mActivity);
		}

	}

	/**
	 * Only the intent is forwarded; mActivity is checked here but not passed on.
	 */
	public void onNewIntent(Intent intent) {
		if (mActivity != null) {
			Sdk.getInstance().onNewIntent(intent);
		}

	}
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		if (mActivity != null) {
			Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
		}
	}
	
	/**
	 * Returns true when QuickSDK shows its own exit dialog, so the caller should then skip its
	 * default back handling; confirming that dialog reaches exitGame through the ExitNotifier.
	 */
	public boolean onBackPressed() {
		AKLogUtil.d("OnBackPressed.");
		// Uses the framework's current activity rather than mActivity, so this still runs after
		// exitGame has cleared mActivity.
		Activity act = AkSDK.getInstance().getActivity();
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(act);
			return true;
		}
		return false;
	}
	
	/**
	 * Finishes the activity, then kills the process and calls System.exit, so nothing after this
	 * runs.
	 */
	private void exitGame() {
		if (mActivity != null) {
			mActivity.finish();
			mActivity = null;
		}
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
