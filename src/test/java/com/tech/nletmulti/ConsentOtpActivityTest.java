/*
 * Checks that the consent OTP screen fills in the signed-in parent's mobile number and enables its
 * send button once ten digits are entered.
 */
package com.tech.nletmulti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tech.nletmulti.activity.ConsentOtpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConsentOtpActivityTest extends ServerTest {

    @Test
    public void sendIsEnabledFromTenDigits() {
        signIn(PARENT, PARENT_PASSWORD);
        ConsentOtpActivity activity = Robolectric.buildActivity(ConsentOtpActivity.class).setup().get();
        android.widget.EditText etMobile = activity.findViewById(R.id.etMobile);
        assertEquals(PARENT, etMobile.getText().toString());
        // A five-digit number must leave the button disabled, and the ten-digit number below must
        // enable it.
        etMobile.setText("98765");
        assertFalse(activity.findViewById(R.id.btnLogin).isEnabled());
        etMobile.setText("9876543210");
        assertTrue(activity.findViewById(R.id.btnLogin).isEnabled());
    }
}
