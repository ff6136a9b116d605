/* Stand-in for Razorpay's SDK (a billing service): see Checkout. */
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String paymentId, PaymentData paymentData);

    void onPaymentError(int code, String description, PaymentData paymentData);
}
