/*
 * Stand-in for the AkSDK framework's list of the pay channels that its server offers.
 */
package cc.dkmproxy.framework.recharge;

import java.util.ArrayList;

public class AkPayChannelList {

    private static ArrayList<String> serverPayList;

    public static void setServerPayList(ArrayList<String> payList) {
        serverPayList = payList;
    }

}
