/*
 * Formats each paid fee as three lines: receipt number, date and amount. CommonRowAdapter's tap
 * positions go straight to the caller's listener.
 */
package com.tech.nletmulti.adapter;

import android.content.Context;

import com.tech.nletmulti.model.StudentFeesModule;

import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * The paid receipts; a tap hands the receipt's position to the listener.
 */
public class FeesAdapter extends CommonRowAdapter {

    public interface OnItemClickListenerInterface {
        void onItemClick(int position);
    }

    /**
     * Rows keep feesList order, so a position indexes feesList directly. The method reference
     * dereferences listener at once, so a null listener throws NullPointerException here.
     */
    public FeesAdapter(Context mContext, ArrayList<StudentFeesModule.Data.StudentFeesPaid> feesList, OnItemClickListenerInterface listener) {
        super(feesList.stream()
                .map(fee -> "Receipt No: " + fee.getReceipt_no() + "\nDate: " + fee.getDate() + "\nAmount: " + fee.getAmount())
                .collect(Collectors.toList()), listener::onItemClick);
    }
}
