/*
 * Callbacks SmsBroadcastReceiver fires: code found, no code in message, or retrieval timeout.
 */
package com.tech.nletmulti.interfaces;

public interface OTPReceiveListener {
    void onOTPReceived(String otp);

    void onOTPReceivedError(String error);

    void onOTPTimeOut();
}
