/*
 * Checks the payment path: an order is opened under an id built from the game's orderId, passed to
 * the channel's pay, and recorded in statistics only as started unless the payment is paid. Paying
 * before login logs in instead, and an order missing a field reaches no payment.
 */
package com.tencent.tmgp.ttzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quicksdk.Payment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PaymentTest extends GameHarness {

    private static final String ORDER = "{\"orderId\":\"A1\",\"productId\":\"p60\",\"productName\":\"60钻石\","
            + "\"productDesc\":\"d\",\"serverId\":\"s1\",\"serverName\":\"S1\",\"roleId\":\"r1\",\"roleName\":\"n\","
            + "\"roleLevel\":12,\"price\":6,\"extension\":\"x\"}";

    /** The orders that reached the channel's payment. */
    private static List<String> payments() {
        // Keeps only the QuickSDK lines that start with "pay ", leaving out the other channel
        // calls.
        List<String> payments = new ArrayList<String>();
        for (String line : logs("QuickSDK")) {
            if (line.startsWith("pay ")) {
                payments.add(line);
            }
        }
        return payments;
    }

    /** Logs in, pays, and returns the order id that the AK stand-in opened for the payment. */
    private String payAfterLogin(String order) {
        // Login comes first because Pay before login logs in instead; the log is then cleared so
        // the first AkSDK line is the order this Pay opened.
        activity.Login("");
        ShadowLog.clear();
        activity.Pay(order);
        String opened = logs("AkSDK").get(0);
        // The opened id must start with the game's orderId A1 and a dash; what follows the prefix
        // is returned.
        assertTrue(opened, opened.startsWith("SdkParentOrderId A1-"));
        return opened.substring("SdkParentOrderId ".length());
    }

    @Test
    public void paymentReachesTheChannelAndStaysUnpaid() throws Exception {
        String akOrder = payAfterLogin(ORDER);

        // The opened id is both the cpOrderID and the start of extras, the goods name has lost its
        // leading 60, and the count is 1.
        assertEquals(List.of("pay cpOrderID=" + akOrder + " goodsID=p60 goodsName=钻石 count=1 amount=6.0 extras="
                + akOrder + "|YOUR_QK_PRODUCT_CODE"), payments());
        List<String> statistics = logs("AkSDK");
        assertTrue(statistics.contains("setPaymentStart " + akOrder + " 6.0"));
        assertTrue(statistics.contains("setGamePaymentStart " + akOrder + " 6.0"));
        // While unpaid, only the start statistics are recorded and nothing is sent to the game.
        assertFalse(statistics.contains("setPayment " + akOrder + " 6.0"));
        assertFalse(statistics.contains("setGamePayment " + akOrder + " 6.0"));
        assertTrue(inbox().isEmpty());
    }

    @Test
    public void goodsNameDropsTheRoundedCurrencyAmount() {
        // A price of 6.5 with the name 65钻石 still gives goodsName 钻石, and the amount stays 6.5.
        payAfterLogin(ORDER.replace("\"price\":6", "\"price\":6.5").replace("60钻石", "65钻石"));
        assertTrue(payments().get(0).contains(" goodsName=钻石 count=1 amount=6.5 "));
    }

    @Test
    public void paidPaymentRecordsItsStatistics() throws Exception {
        // Payment's private paid flag is set by reflection so this payment counts as paid; finally
        // sets it back to false so later tests see it unset.
        Field paid = Payment.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.setBoolean(Payment.getInstance(), true);
        String akOrder;
        try {
            akOrder = payAfterLogin(ORDER);
        } finally {
            paid.setBoolean(Payment.getInstance(), false);
        }
        List<String> statistics = logs("AkSDK");
        // Once paid, the completed-payment statistics are recorded too, with the same id and
        // amount.
        assertTrue(statistics.contains("setPayment " + akOrder + " 6.0"));
        assertTrue(statistics.contains("setGamePayment " + akOrder + " 6.0"));
    }

    @Test
    public void payBeforeLoginLogsInInstead() throws Exception {
        // The harness logged out, so Pay must send one LOGIN_CALLBACK and no pay line.
        activity.Pay(ORDER);
        assertEquals(1, inbox("LOGIN_CALLBACK").size());
        assertTrue(payments().isEmpty());
    }

    @Test
    public void payWithAFieldMissingReachesNoPayment() {
        activity.Login("");
        // With extension renamed to ext the order lacks a field, so no pay call may be made.
        activity.Pay(ORDER.replace("\"extension\":\"x\"", "\"ext\":\"x\""));
        assertTrue(payments().isEmpty());
    }

}
