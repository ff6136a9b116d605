/* Stand-in for Razorpay's SDK (a billing service): see Checkout. */
package com.razorpay;

public class RazorpayException extends Exception {
    public RazorpayException(String message) {
        super(message);
    }
}
