/*
 * Shows one payment receipt, chosen by the "id" extra, as plain rows. The first row holds the
 * receipt number, date and amount, and each fee line of the receipt follows as one row.
 */
package com.tech.nletmulti.activity;

import com.tech.nletmulti.model.PaymentRecievedModel;
import com.tech.nletmulti.util.CommonAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The receipt whose "id" the fees screen hands on: number, date, amount, then its fee lines.
 */
public class PaymentReceiptActivity extends CommonListActivity {

    @Override
    protected String getScreenTitle() {
        return "Payment Receipt";
    }

    @Override
    protected void request(CommonAsyncTask task) {
        // Both the child id from prefs and the receipt id from the intent are sent.
        task.getPaymentReciept(prefs.getChildId(), getIntent().getStringExtra("id"), "receipt");
    }

    @Override
    protected List<String> getRows(Object model) {
        PaymentRecievedModel.Data receipt = ((PaymentRecievedModel) model).getData();
        // Only a missing receipt returns null; a present receipt always gives at least the header
        // row, so the no-data text appears only in that case.
        if (receipt == null) return null;
        List<String> rows = new ArrayList<>();
        // The header comes first; with two fee lines the list has three rows.
        rows.add("Receipt No: " + receipt.getReceipt_no() + "\nDate: " + receipt.getDate() + "\nAmount: " + receipt.getAmount());
        for (PaymentRecievedModel.Data.Fee fee : receipt.getFees()) {
            // Each fee row reads as month, then fee type, then amount, for example "April -
            // Tuition: 500".
            rows.add(fee.getMonth() + " - " + fee.getFee_type() + ": " + fee.getAmount());
        }
        return rows;
    }
}
