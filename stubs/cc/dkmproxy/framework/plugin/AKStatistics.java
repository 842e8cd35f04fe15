/*
 * Stand-in for the AkSDK framework's payment statistics: each report is written to the log with
 * its order id and price.
 */
package cc.dkmproxy.framework.plugin;

import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.bean.AkRoleParam;
import cc.dkmproxy.framework.util.AKLogUtil;

public class AKStatistics {

    private static AKStatistics instance;

    public static AKStatistics getInstance() {
        if (instance == null) {
            instance = new AKStatistics();
        }
        return instance;
    }

    public void setPaymentStart(String orderId, String payChannel, String currency, float price) {
        AKLogUtil.d("setPaymentStart " + orderId + " " + price);
    }

    public void setPayment(String orderId, String payChannel, String currency, float price) {
        AKLogUtil.d("setPayment " + orderId + " " + price);
    }

    public void setGamePaymentStart(AkRoleParam role, AkPayParam param, String orderId, String payChannel,
                                    String currency, float price, float virtualAmount, String productName, int count) {
        AKLogUtil.d("setGamePaymentStart " + orderId + " " + price);
    }

    public void setGamePayment(AkRoleParam role, AkPayParam param, String orderId, String payChannel,
                               String currency, float price, float virtualAmount, String productName, int count) {
        AKLogUtil.d("setGamePayment " + orderId + " " + price);
    }

}
