/*
 * Stand-in for the QuickSDK channel library's billing. It writes each order to the log and, as
 * it takes no money, answers unpaid through the pay notifier's onFailed; only test code sets it
 * to paid.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

    private static Payment instance;

    private boolean paid;
    private int sdkOrderCount;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.d(QuickSDK.TAG, "pay cpOrderID=" + order.getCpOrderID() + " goodsID=" + order.getGoodsID()
                + " goodsName=" + order.getGoodsName() + " count=" + order.getCount()
                + " amount=" + order.getAmount() + " extras=" + order.getExtrasParams());
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess("QK" + ++sdkOrderCount, order.getCpOrderID(),
                    order.getExtrasParams());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "not paid", "");
        }
    }

}
