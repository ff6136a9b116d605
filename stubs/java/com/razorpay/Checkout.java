/*
 * Stand-in for Razorpay's checkout (a billing service; its payment page is Razorpay's). It takes no
 * payment: open answers the activity's onPaymentError, unless a test's own call to payWith has set
 * it to pay, and then it answers onPaymentSuccess with the order signed as Razorpay signs it
 * (HMAC-SHA256 of order_id|payment_id under the given secret, hex).
 */
package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;
    private static String paySecret;

    /** Only a test calls this: later checkouts pay, signed under secret; null makes them unpaid again. */
    public static void payWith(String secret) {
        paySecret = secret;
    }

    public void setKeyID(String keyId) {
    }

    public void open(Activity activity, JSONObject options) throws Exception {
        PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        String orderId = options.getString("order_id");
        if (paySecret == null) {
            listener.onPaymentError(PAYMENT_CANCELED, "Payment not completed", new PaymentData(orderId, null, null));
            return;
        }
        String paymentId = "pay_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(paySecret.getBytes(), "HmacSHA256"));
        StringBuilder signature = new StringBuilder();
        for (byte b : mac.doFinal((orderId + "|" + paymentId).getBytes())) signature.append(String.format("%02x", b));
        listener.onPaymentSuccess(paymentId, new PaymentData(orderId, paymentId, signature.toString()));
    }
}
