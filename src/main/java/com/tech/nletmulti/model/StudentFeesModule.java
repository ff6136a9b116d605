/*
 * Reply of getStudentFees: data.fee_data lists the paid receipts. Each receipt is an id, receipt
 * number, date, amount and cancelled amount, all strings.
 */
package com.tech.nletmulti.model;

import java.util.ArrayList;

public class StudentFeesModule extends BaseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<StudentFeesPaid> fee_data;

        public ArrayList<StudentFeesPaid> getFee_data() {
            return fee_data;
        }

        /**
         * Each entry is one FeesAdapter row built from receipt_no, date and amount; that row
         * leaves out id and cancel_amount.
         */
        public static class StudentFeesPaid {
            private String id;
            private String receipt_no;
            private String date;
            private String amount;
            private String cancel_amount;

            public String getId() { return id; }
            public String getReceipt_no() { return receipt_no; }
            public String getDate() { return date; }
            public String getAmount() { return amount; }
            public String getCancel_amount() { return cancel_amount; }
        }
    }
}
