/*
 * Builds one text row per month from three parallel lists and hands the rows to CommonRowAdapter
 * with null where FeesAdapter passes its tap handler. Index i of monthNameList pairs with index i
 * of feesList.
 */
package com.tech.nletmulti.adapter;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * One row per due month: its name, then each fee type with the amount of that month's fee group.
 */
public class DueFeesParentAdapter extends CommonRowAdapter {

    public DueFeesParentAdapter(Context mContext, ArrayList<String> monthNameList, ArrayList<JsonArray> feesList, ArrayList<String> feesTypeList) {
        super(rows(monthNameList, feesList, feesTypeList), null);
    }

    private static ArrayList<String> rows(ArrayList<String> monthNameList, ArrayList<JsonArray> feesList, ArrayList<String> feesTypeList) {
        ArrayList<String> rows = new ArrayList<>();
        // feesList must be at least as long as monthNameList, or feesList.get(i) throws.
        for (int i = 0; i < monthNameList.size(); i++) {
            StringBuilder row = new StringBuilder(monthNameList.get(i));
            // Fee types set the line order. With types Tuition then Bus, a month holding Bus 200
            // and Tuition 500 reads "Tuition: 500" then "Bus: 200". Fees of unlisted types are
            // dropped, and a type matching two fees prints both.
            for (String feeType : feesTypeList) {
                for (JsonElement fee : feesList.get(i)) {
                    if (fee.getAsJsonObject().get("fee_type").getAsString().equals(feeType)) {
                        row.append("\n").append(feeType).append(": ").append(fee.getAsJsonObject().get("amount").getAsString());
                    }
                }
            }
            rows.add(row.toString());
        }
        return rows;
    }
}
