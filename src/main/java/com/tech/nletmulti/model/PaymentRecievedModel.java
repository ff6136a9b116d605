/*
 * Reply of getPaymentReceipt: the receipt number, date and total amount, with fees breaking the
 * receipt down by month and fee type.
 */
package com.tech.nletmulti.model;

import java.util.ArrayList;

public class PaymentRecievedModel extends BaseModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String receipt_no;
        private String date;
        private String amount;
        private ArrayList<Fee> fees;

        public String getReceipt_no() { return receipt_no; }
        public String getDate() { return date; }
        public String getAmount() { return amount; }
        public ArrayList<Fee> getFees() { return fees; }

        /**
         * One line of the receipt: a fee type for one month and its amount. All three are strings,
         * so totals must be parsed before they are summed.
         */
        public static class Fee {
            private String month;
            private String fee_type;
            private String amount;

            public String getMonth() { return month; }
            public String getFee_type() { return fee_type; }
            public String getAmount() { return amount; }
        }
    }
}
