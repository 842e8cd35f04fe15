/*
 * Stand-in for the AkSDK framework's pay-channel chooser: a plain activity that keeps the order it
 * is handed.
 */
package cc.dkmproxy.framework.recharge;

import android.app.Activity;

import cc.dkmproxy.framework.bean.AkPayParam;

public class AkRechargeSelectActivity extends Activity {

    private static AkPayParam akPayParam;

    public static void setAkPayParam(AkPayParam param) {
        akPayParam = param;
    }

}
