/*
 * Nothing arrives until setOnOtpListeners is called; with no listener, each broadcast is dropped.
 * On SUCCESS the message text is searched for a four-digit code, and on TIMEOUT the timeout
 * callback fires. Any other status code does nothing.
 */
package com.tech.nletmulti.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.tech.nletmulti.interfaces.OTPReceiveListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives SmsRetriever's SMS_RETRIEVED broadcast and hands the 4-digit code of the message on.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {
    private OTPReceiveListener otpListener;

    public void setOnOtpListeners(OTPReceiveListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action check ignores broadcasts this receiver did not register for.
        if (otpListener == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                // A missing message text falls back to the given default, so the search below
                // still runs.
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE, "");
                // \b\d{4}\b needs a word boundary on both sides and takes the first hit. "code
                // 56789 or 1234" yields 1234, because 56789 has five digits and no boundary falls
                // inside it.
                Matcher matcher = Pattern.compile("\\b\\d{4}\\b").matcher(message);
                if (matcher.find()) {
                    otpListener.onOTPReceived(matcher.group());
                } else {
                    otpListener.onOTPReceivedError("No OTP in the message");
                }
                break;
            // SmsRetriever sends TIMEOUT when no matching SMS arrived within its waiting window.
            case CommonStatusCodes.TIMEOUT:
                otpListener.onOTPTimeOut();
                break;
        }
    }
}
