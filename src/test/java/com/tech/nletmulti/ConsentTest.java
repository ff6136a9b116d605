/*
 * Runs the consent-letter flow as a signed-in parent against the test server. It covers the letter
 * list, file downloads, the OTP screen that sends a code by SMS, and the accept screen. openList,
 * row and rowText read rendered list rows. otpSent brings the OTP screen to the point where a code
 * has gone out, and receiveSms feeds a retrieved-SMS broadcast back in. After each action the
 * tests read the server's data to check what was sent or recorded.
 */
package com.tech.nletmulti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonArray;
import com.tech.nletmulti.activity.ConsentAcceptActivity;
import com.tech.nletmulti.activity.ConsentListActivity;
import com.tech.nletmulti.activity.ConsentOtpActivity;
import com.tech.nletmulti.util.SharePreferenceClass;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ConsentTest extends ServerTest {

    /**
     * Every test here needs a parent session, so it is created before each one.
     */
    @Before
    public void signInAsParent() {
        signIn(PARENT, PARENT_PASSWORD);
    }

    /**
     * Builds the list screen and waits for its adapter, which is set only after the server
     * replies.
     */
    private static ConsentListActivity openList() {
        ConsentListActivity list = Robolectric.buildActivity(ConsentListActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerviewCommon);
        waitFor(() -> recycler.getAdapter() != null);
        // The manual measure and layout give the RecyclerView a 480 by 1600 area so it binds view
        // holders. Without this, findViewHolderForAdapterPosition returns null for every row.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * Throws a NullPointerException if the row at position has not been bound, so callers must lay
     * the list out first, as openList does.
     */
    private static View row(Activity list, int position) {
        return ((RecyclerView) list.findViewById(R.id.recyclerviewCommon)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.txtRow)).getText().toString();
    }

    @Test
    public void lettersListedAnAcceptedOneSaysSoAnotherOpensTheOtpCheck() {
        ConsentListActivity list = openList();
        // Each row joins title, date and acceptance state with newlines. Row 0 is already accepted
        // and row 1 is not.
        assertEquals("Annual Picnic\n01/12/2026\nAccepted", rowText(list, 0));
        assertEquals("Science Fair Trip\n10/12/2026\nNot accepted", rowText(list, 1));

        // Tapping an accepted letter must start no screen and only show a snackbar. The snackbar
        // appears after the click returns, hence the wait.
        row(list, 0).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        waitFor(() -> list.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView snackbar = list.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Already Accepted...", snackbar.getText().toString());

        row(list, 1).performClick();
        // The extras carry the letter's title and concernPosition as strings. The OTP screen later
        // hands both on to the accept screen.
        Intent otp = shadowOf(list).getNextStartedActivity();
        assertEquals(ConsentOtpActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("Science Fair Trip", otp.getStringExtra("title"));
        assertEquals("1", otp.getStringExtra("concernPosition"));
    }

    @Test
    public void noLettersForTheClassSaysSo() {
        // The class id is changed in preferences before the screen is built, so its request uses
        // class 9 and the screen must show its no-data text instead of rows.
        new SharePreferenceClass(RuntimeEnvironment.getApplication()).setClassId("9");
        ConsentListActivity list = Robolectric.buildActivity(ConsentListActivity.class).setup().get();
        waitFor(() -> list.findViewById(R.id.tvNodata).getVisibility() == View.VISIBLE);
        assertEquals("No Consent Letter", DashboardTest.text(list, R.id.tvNodata));
    }

    @Test
    public void downloadQueuesTheLinkOrSaysSomethingWentWrong() {
        ConsentListActivity list = openList();
        // Row 1's download must queue one request whose URI is the server base URL plus the file
        // path.
        row(list, 1).findViewById(R.id.txtDownload).performClick();
        DownloadManager manager = (DownloadManager) list.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(server.baseUrl() + "uploads/consent/science_fair.pdf", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());

        // Row 2's download must add no request, keeping the count at 1, and show the generic error
        // toast instead.
        row(list, 2).findViewById(R.id.txtDownload).performClick();
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals(list.getString(R.string.somthing_wrong), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the OTP screen with the same extras the list sends for row 1 and taps send. It returns
     * once the OTP input is visible, so callers start with a code already recorded in the server's
     * sms_sent array.
     */
    private ConsentOtpActivity otpSent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsentOtpActivity.class)
                .putExtra("title", "Science Fair Trip").putExtra("concernPosition", "1");
        ConsentOtpActivity activity = Robolectric.buildActivity(ConsentOtpActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> activity.findViewById(R.id.input_layout_edt_otp).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Imitates the Play services SMS Retriever delivering message with a SUCCESS status. Idling
     * the main looper runs the registered receiver before the caller checks the result.
     */
    private static void receiveSms(String message) {
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCodeFromTheSmsOpensTheAcceptScreen() {
        ConsentOtpActivity activity = otpSent();
        // The server keeps each sent SMS with its mobile and message text. Feeding that text back
        // must open the accept screen with the extras renamed to title1 and concernPosition1, and
        // finish the OTP screen.
        JsonArray sent = server.getData().getAsJsonArray("sms_sent");
        assertEquals(PARENT, sent.get(0).getAsJsonObject().get("mobile").getAsString());
        receiveSms(sent.get(0).getAsJsonObject().get("message").getAsString());

        Intent accept = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsentAcceptActivity.class.getName(), accept.getComponent().getClassName());
        assertEquals("Science Fair Trip", accept.getStringExtra("title1"));
        assertEquals("1", accept.getStringExtra("concernPosition1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCodeOrAnSmsWithoutOneOpensNothing() {
        ConsentOtpActivity activity = otpSent();
        // A message containing no code must leave the OTP field empty.
        receiveSms("Your school bus is late today");
        assertEquals("", ((EditText) activity.findViewById(R.id.etOtp)).getText().toString());

        // Stripping every non-digit from the sent message yields the real code. The test then
        // types a different four-digit code: 4321 if the code is 1234, otherwise 1234, so the
        // entry is never correct. Setting the text alone triggers the check, with no button press.
        String code = server.getData().getAsJsonArray("sms_sent").get(0).getAsJsonObject().get("message").getAsString().replaceAll("\\D", "");
        ((EditText) activity.findViewById(R.id.etOtp)).setText(code.equals("1234") ? "4321" : "1234");
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void acceptingRecordsItAndTheListShowsItAccepted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsentAcceptActivity.class)
                .putExtra("title1", "Science Fair Trip").putExtra("concernPosition1", "1");
        // Waiting for the accept button to be enabled is how the test knows the letter has loaded
        // before checking its text.
        ConsentAcceptActivity accept = Robolectric.buildActivity(ConsentAcceptActivity.class, intent).setup().get();
        waitFor(() -> accept.findViewById(R.id.btnAccept).isEnabled());
        assertEquals("Science Fair Trip", DashboardTest.text(accept, R.id.txtMsg));
        assertEquals("Students visit the science fair on 8 January.", DashboardTest.text(accept, R.id.txtMsg2));

        accept.findViewById(R.id.btnAccept).performClick();
        // Accepting must show a success toast and finish the screen. Reopening the list then shows
        // row 1 as accepted, which proves the server stored the acceptance.
        waitFor(accept::isFinishing);
        assertEquals("Consent accepted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Science Fair Trip\n10/12/2026\nAccepted", rowText(openList(), 1));
    }

    @Test
    public void offlineSendsNoRequest() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the device is offline. The send tap must then only toast,
        // and sms_sent must stay empty because no request was made.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ConsentOtpActivity activity = Robolectric.buildActivity(ConsentOtpActivity.class).setup().get();
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getData().getAsJsonArray("sms_sent").size());
    }
}
