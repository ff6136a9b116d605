/*
 * Checks the fee screen as a signed-in parent. The due tab totals the months up to the one chosen
 * in the spinner, the paid tab lists receipts and opens one, and the pay button goes through the
 * checkout. Expected sums come from the fixed UNPAID order and the inherited monthTotal, with a
 * previous due of 300. Checkout.payWith sets what the checkout will do for the next payment, and
 * unpaid clears it after each test. Server data is read to check whether a payment was recorded.
 */
package com.tech.nletmulti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import com.tech.nletmulti.activity.FeesActivity;
import com.tech.nletmulti.activity.PaymentReceiptActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class FeesTest extends ServerTest {
    /**
     * The unpaid months in the order the due list shows them. April is left out because the paid
     * receipt covers it.
     */
    private static final List<String> UNPAID = Arrays.asList("May", "June", "July", "August", "September", "October", "November",
            "December", "January", "February", "March");

    @Before
    public void signInAsParent() {
        signIn(PARENT, PARENT_PASSWORD);
    }

    @After
    public void unpaid() {
        // Clears any payWith setting so it cannot carry over into the next test.
        Checkout.payWith(null);
    }

    private static FeesActivity openFees() {
        FeesActivity fees = Robolectric.buildActivity(FeesActivity.class).setup().get();
        RecyclerView due = fees.findViewById(R.id.recyclerviewDuefees);
        RecyclerView paid = fees.findViewById(R.id.recyclerviewFees);
        // The private secretKey field, read by reflection, is filled by a further reply, so pay
        // taps only work once it is set. The test that removes the secret waits on the paid list
        // alone.
        waitFor(() -> due.getAdapter() != null && paid.getAdapter() != null && ReflectionHelpers.getField(fees, "secretKey") != null);
        return fees;
    }

    private static List<String> rows(FeesActivity fees, int recyclerId) {
        RecyclerView recycler = fees.findViewById(recyclerId);
        recycler.measure(0, 0);
        // 8000 pixels is tall enough for all eleven month rows to be laid out and bound.
        recycler.layout(0, 0, 480, 8000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) recycler.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtRow)).getText().toString());
        }
        return rows;
    }

    /** The due list and the fee, previous due and total for the months up to position. */
    private void assertDueUpTo(FeesActivity fees, int position) {
        List<String> shown = rows(fees, R.id.recyclerviewDuefees);
        assertEquals(position + 1, shown.size());
        int fee = 0;
        for (int i = 0; i <= position; i++) {
            assertTrue(shown.get(i).startsWith(UNPAID.get(i) + "\nTuition Fee: 1500"));
            fee += monthTotal(UNPAID.get(i));
        }
        assertEquals(String.valueOf(fee), DashboardTest.text(fees, R.id.tvfeesAmount));
        assertEquals("300", DashboardTest.text(fees, R.id.tvDueAmount));
        assertEquals(String.valueOf(fee + 300), DashboardTest.text(fees, R.id.tvTotalAmount));
    }

    @Test
    public void dueTabPreselectsThisMonthAndListsTheMonthsUpToTheChosenOne() {
        FeesActivity fees = openFees();
        Spinner spinner = fees.findViewById(R.id.spinnerMonth);
        String current = new SimpleDateFormat("MMMM").format(Calendar.getInstance().getTime());
        // In a month not in UNPAID (April), the spinner must preselect the last month, March.
        int position = UNPAID.contains(current) ? UNPAID.indexOf(current) : UNPAID.size() - 1;
        assertEquals(position, spinner.getSelectedItemPosition());
        assertDueUpTo(fees, position);
        // Row 4, September, must be the month that also has transport and exam fees.
        assertEquals("September\nTuition Fee: 1500\nTransport Fee: 500\nExam Fee: 300", rows(fees, R.id.recyclerviewDuefees).get(4));

        // Selecting index 1 (June) reloads the due list, so the test waits until it has two rows.
        spinner.setSelection(1);
        waitFor(() -> rows(fees, R.id.recyclerviewDuefees).size() == 2);
        assertDueUpTo(fees, 1);
    }

    @Test
    public void paidTabLeavesOutCancelledReceiptsAndOpensOne() {
        FeesActivity fees = openFees();
        fees.findViewById(R.id.txtPaidFeeOnClick).performClick();
        assertEquals(View.VISIBLE, fees.findViewById(R.id.layoutFees).getVisibility());
        assertEquals(View.GONE, fees.findViewById(R.id.layoutDueFees).getVisibility());
        // The student has two payment records, but only one receipt is listed, so a cancelled one
        // must be left out.
        assertEquals(Arrays.asList("Receipt No: R-101\nDate: 12/04/2026\nAmount: 2000"), rows(fees, R.id.recyclerviewFees));

        ((RecyclerView) fees.findViewById(R.id.recyclerviewFees)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent receipt = shadowOf(fees).getNextStartedActivity();
        assertEquals(PaymentReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        // The receipt id is passed as a string, without the "R-" prefix shown in the row.
        assertEquals("101", receipt.getStringExtra("id"));
        assertEquals(Arrays.asList("Receipt No: R-101\nDate: 12/04/2026\nAmount: 2000", "April - Tuition Fee: 1500", "April - Transport Fee: 500"),
                ListScreensTest.rowsOf(PaymentReceiptActivity.class, receipt));

        fees.findViewById(R.id.txtDueFeeOnClick).performClick();
        assertEquals(View.VISIBLE, fees.findViewById(R.id.layoutDueFees).getVisibility());
    }

    /**
     * Counts the first student's payment records in the server data. Failed payments must leave
     * this count at 2.
     */
    private int payments() {
        return server.getData().getAsJsonArray("students").get(0).getAsJsonObject().getAsJsonArray("payments").size();
    }

    @Test
    public void withoutAGatewayPayIsRefused() {
        // Removing the secret before the screen loads means no gateway key ever arrives.
        server.getData().getAsJsonObject("school").remove("razorpay_secret");
        FeesActivity fees = Robolectric.buildActivity(FeesActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) fees.findViewById(R.id.recyclerviewFees)).getAdapter() != null);
        fees.findViewById(R.id.tvPay).performClick();
        assertEquals("Payment Gateway Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkoutWithoutPaymentFails() {
        FeesActivity fees = openFees();
        fees.findViewById(R.id.tvPay).performClick();
        // The failure toast text begins with a space, and the test matches it exactly.
        waitFor(() -> " Transaction failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, payments());
    }

    @Test
    public void aPaymentSignedWithTheSecretIsRecordedAndTheListsRefresh() {
        FeesActivity fees = openFees();
        ((Spinner) fees.findViewById(R.id.spinnerMonth)).setSelection(2);
        waitFor(() -> rows(fees, R.id.recyclerviewDuefees).size() == 3);
        String total = DashboardTest.text(fees, R.id.tvTotalAmount);
        // Paying with the school's own secret gives a payment signed the way the server accepts.
        Checkout.payWith(server.getData().getAsJsonObject("school").get("razorpay_secret").getAsString());
        fees.findViewById(R.id.tvPay).performClick();
        waitFor(() -> rows(fees, R.id.recyclerviewFees).size() == 2);

        JsonObject payment = server.getData().getAsJsonArray("students").get(0).getAsJsonObject().getAsJsonArray("payments").get(2).getAsJsonObject();
        // The recorded months are the three selected months' ids, stored as strings, and the
        // amount is the total shown before paying.
        assertEquals("[\"2\",\"3\",\"4\"]", payment.get("months").toString());
        assertEquals(total, payment.get("amount").getAsString());
        assertTrue(rows(fees, R.id.recyclerviewFees).get(1).startsWith("Receipt No: R-103"));
        // After the refresh, the due list must start at August, with none of the paid months left
        // in it.
        waitFor(() -> !rows(fees, R.id.recyclerviewDuefees).isEmpty() && rows(fees, R.id.recyclerviewDuefees).get(0).startsWith("August"));
        assertFalse(rows(fees, R.id.recyclerviewDuefees).toString().contains("May"));
    }

    @Test
    public void aPaymentWithABadSignatureIsRefused() {
        FeesActivity fees = openFees();
        // Any value other than the stored secret gives a signature the server must reject, leaving
        // the payment count unchanged.
        Checkout.payWith("not the school's secret");
        fees.findViewById(R.id.tvPay).performClick();
        waitFor(() -> " Transaction failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, payments());
    }
}
